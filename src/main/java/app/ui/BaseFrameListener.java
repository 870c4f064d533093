/*
 * Turns each window-closing request on a BaseFrame into a call to exitIfConfirmed, so confirmExit
 * decides whether the program exits.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BaseFrameListener extends WindowAdapter {

  private final BaseFrame frame;

  BaseFrameListener(BaseFrame newFrame) {
    frame = newFrame;
  }

  public void windowClosing(WindowEvent e) {
    frame.exitIfConfirmed();
  }
}
