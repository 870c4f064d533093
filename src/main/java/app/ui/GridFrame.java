/*
 * An internal frame that places itself on its desktop in a diagonal cascade of 25-pixel cells. The
 * column and row counters are static, so all GridFrame instances share them and each placeFrame
 * call continues from where the previous frame was put. Closing is disabled by default: a close
 * request reaches onClose through GridFrameListener, and only an override there can hide or
 * dispose of the frame.
 */
package app.ui;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class GridFrame extends JInternalFrame {

  private JDesktopPane desktop;

  // Size of grid unit used for automatic layout
  private static final int CELL_SIZE = 25;

  // Keep track of where to place the next grid frame
  private static int column = 0;
  private static int row = 0;

  public GridFrame(JDesktopPane newDesktop) {
    // Untitled frame that is resizable, closable, maximizable and iconifiable.
    super(null, true, true, true, true);

		desktop = newDesktop;

		setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
    addInternalFrameListener(new GridFrameListener(this));

  } // constructor GridFrame

  /**
   * Runs on each closing event through GridFrameListener; left empty, a close request has no
   * effect.
   */
  protected void onClose() {
	  // Subclasses may override this method and do something
	  // to close or hide the frame.
	}

  public void placeFrame() {

    // Make sure there is a desktop
    // to help us determine the grid frame's location
    if (desktop == null) return;

    int grid_x = 0;
    int grid_y = 0;
    int parent_x_min = 0;
    int parent_y_min = 0;
    int parent_x_max = 0;
    int parent_y_max = 0;
    int frame_x_max = 0;
    int frame_y_max = 0;

    // Size of the desktop
    int desktopWidth = desktop.getSize().width;
    int desktopHeight = desktop.getSize().height;
    boolean onscreen;

    // A desktop narrower than one cell gives a limit of 0, so the loop below never runs and the
    // frame goes to (0,0).
    if (column >= (desktopWidth / CELL_SIZE)) {
      // We've run out of space to the right
      // Reset and start from the top again
      column = 0;
      row = 0;
    }

    // Figure out the next available cell;
    // if none fits, the frame goes to (0,0)
    while (column < (desktopWidth / CELL_SIZE)) {

      onscreen = true;

      // Set coords for upper left (NW) corner of grid cell
      int cell_x = (column * CELL_SIZE)
        + (row * CELL_SIZE);
      // Each row moves the cell right as well as down, so frames cascade diagonally: column 2, row
      // 1 gives (75, 25).
      int cell_y = (row * CELL_SIZE);

      // Figure out coords for lower right (SE) corner of the frame
      frame_x_max = cell_x + this.getSize().width;
      frame_y_max = cell_y + this.getSize().height;

      // Move on to the next row now, so the next frame gets the next cell
      row = row + 1;

      // Frame should be completely onscreen, all edges
      if (frame_x_max > desktopWidth) onscreen = false;
      if (frame_y_max > desktopHeight) onscreen = false;

      // Use the first cell where the frame fits entirely
      if (onscreen) {
        // row was advanced before this test, so the next frame placed starts one cell further down
        // the same diagonal.
        grid_x = cell_x;
        grid_y = cell_y;
        break;
      }

      // Frame does not fit here: try the next column
      column += 1;
      // On a miss the search moves to the top of the next column; once the columns run out, grid_x
      // and grid_y stay 0.
      row = 0;

    } // end of while loop to find a grid cell

    setLocation(grid_x, grid_y);

  } // end of placeFrame method

} // class GridFrame
