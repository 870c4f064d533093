/*
 * A BaseFrame whose centre holds a grey desktop pane with outline dragging; openFrame adds, shows
 * and selects internal frames, while closeFrame removes and disposes of them and clears the status
 * line.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class DesktopWindow extends BaseFrame {

  public JDesktopPane desktop;

  public DesktopWindow() {
    desktop = new JDesktopPane();
    desktop.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
    desktop.setBackground(Color.GRAY);
    getContentPane().add(desktop, BorderLayout.CENTER);
  }

  // Remove the frame from the desktop, dispose of it
  // and clear the status line

  public void closeFrame(JInternalFrame internalFrame) {

    desktop.remove(internalFrame);
    internalFrame.dispose();
    // Repainting after removal redraws the area the frame covered.
    desktop.repaint();
    clearStatus();

  } // closeFrame

  protected void openFrame(JInternalFrame internalFrame) {
    desktop.add(internalFrame);
    internalFrame.show();
    try {
      // The frame may veto selection; the veto is ignored and the frame stays shown but
      // unselected.
      internalFrame.setSelected(true);
    } catch (PropertyVetoException pve) {
    }
  } // openFrame

} // class DesktopWindow
