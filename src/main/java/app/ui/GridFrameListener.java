/*
 * Passes each closing request on an internal frame to the owning GridFrame's onClose, which
 * decides whether the frame closes.
 */
package app.ui;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class GridFrameListener extends InternalFrameAdapter {

  private final GridFrame frame;

  GridFrameListener(GridFrame newFrame) {
    frame = newFrame;
  }

  public void internalFrameClosing(InternalFrameEvent e) {
    frame.onClose();
  }
}
