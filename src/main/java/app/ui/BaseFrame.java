/*
 * Base main window with a one-line status label at the bottom and a SansSerif menu bar. It acts as
 * a SelectionListener, so text from highlighted menu entries appears in the status line. Closing
 * the window goes through BaseFrameListener to exitIfConfirmed, which ends the process only when
 * the overridable confirmExit returns true. It also registers itself as a drop target with empty
 * handlers, and offers screen-bounded sizing, non-negative positioning and an about dialog.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class BaseFrame extends JFrame implements SelectionListener,
    DropTargetListener {

  private SansLabel statusLabel;
  private SansMenuBar menuBar;

  public BaseFrame() {
    super();
    // A single space, as in clearStatus, rather than empty text, so the label keeps the height of
    // a line of text.
    statusLabel = new SansLabel(" ");
    menuBar = new SansMenuBar();
    getContentPane().add(statusLabel, BorderLayout.SOUTH);
    setJMenuBar(menuBar);
    // The window does nothing on close by itself; the listener added next decides through
    // exitIfConfirmed.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new BaseFrameListener(this));
    // Accepts copy or move drops with this frame as listener; the handlers below do nothing unless
    // overridden.
    setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this, true));
  } // BaseFrame

  // If user confirms exit request, shut down the program
  // Otherwise return without taking further action

  public void exitIfConfirmed() {
    // Ends the JVM with status 0.
    if (confirmExit()) System.exit (0);
  }

  // Applications that might have unsaved data or modifications
  // to program settings (but without saving them back to disk)
  // should override this method and prompt the user
  // to confirm the exit request.

  // Returning false tells the caller not to exit the application.

  protected boolean confirmExit() {
    return true;
  }

  public void setBoundedSize(int widthWanted, int heightWanted) {
    int width = widthWanted;
    int height = heightWanted;
    // Each dimension is clamped separately: asking for 2000x600 on a 1920x1080 screen gives
    // 1920x600.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    if (width > screenSize.width) width = screenSize.width;
    if (height > screenSize.height) height = screenSize.height;
    setSize(width, height);
  }

  public void setBoundedLocation(int xWanted, int yWanted) {
    int x = xWanted;
    int y = yWanted;
    // Only negative coordinates are raised to 0; no upper bound against the screen is applied.
    if (x < 0) x = 0;
    if (y < 0) y = 0;
    setLocation(x, y);
  }

  // Method to display the selected Menu item's description

  public void selectionChanged(boolean selected, String description) {

    // Null or empty text on selection, and any deselection, reset the status to the single-space
    // placeholder.
    if (selected) {
      if (description == null || description.length() == 0) {
        clearStatus();
      } else {
        setStatus(description);
      }
    } else {
      clearStatus();
    }

  } // selectionChanged

  public void setStatus(String newText) {
    statusLabel.setText(newText);
  }

  public void clearStatus() {
    statusLabel.setText(" ");
  }

  protected void showAboutDialog(ImageIcon programIcon, String title,
      String topLine, String nextLine, String bottomLine, String scrollText) {

    SansLabel topLabel = new SansLabel(topLine, JLabel.CENTER);
    // Make the top line twice the normal size
    topLabel.setFont(topLabel.getFont().deriveFont(topLabel.getFont().getSize() * 2f));

    SansLabel middleLabel = new SansLabel(nextLine, JLabel.CENTER);

    SansLabel bottomLabel = new SansLabel(bottomLine, JLabel.RIGHT);

    // Use a non-editable, borderless JTextField for the scrolled text,
    // with the same background as the labels.

    JTextField aboutField = new JTextField(scrollText);
    aboutField.setEditable(false);
    aboutField.setBorder(null);
    aboutField.setBackground(topLabel.getBackground());
    try {
      aboutField.setHorizontalAlignment(JTextField.RIGHT);
    } catch (IllegalArgumentException e) {
      // ignore, keep the default alignment
    }

    // JOptionPane shows each element of the array on its own row, top to bottom in this order.
    Object[] information = new Object[4];
    information[0] = topLabel;
    information[1] = middleLabel;
    information[2] = bottomLabel;
    information[3] = aboutField;

    JOptionPane.showMessageDialog(this, information, title,
        JOptionPane.INFORMATION_MESSAGE, programIcon);

  } // showAboutDialog

  // Drag and drop: no action by default
  public void drop(DropTargetDropEvent dtde) {
  }

  public void dragEnter(DropTargetDragEvent dtde) {
  }

  public void dragOver(DropTargetDragEvent dtde) {
  }

  public void dropActionChanged(DropTargetDragEvent dtde) {
  }

  public void dragExit(DropTargetEvent dte) {
  }

} // class BaseFrame
