/*
 * Drives the main window on the Swing event thread through menu clicks, file opens, reloads, drops
 * and the About box, and checks window placement, status text, dialog text and saved settings.
 * Each test gets a fresh temporary home folder and a visible frame, which is disposed afterwards.
 * Modal dialogs are handled in two steps. dialogOf runs the action on a helper thread that blocks
 * in invokeAndWait while the test thread polls for a showing JDialog. answer, or the approve step
 * in openThroughMenu, then closes that dialog and joins the helper thread. The pending field links
 * these two steps, so each of them must follow the dialogOf call that set it.
 */
package app.imageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.ui.GridFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the main window as a user would, under an X display. */
public class MainFrameTest {
  /**
   * Each test gets its own root folder, which is removed afterwards, so home folders, images and
   * settings files do not carry over between tests.
   */
  @Rule public TemporaryFolder temp = new TemporaryFolder();

  private MainFrame frame;
  private Thread pending;

  @Before
  public void startInTempHome() throws Exception {
    // Set before the frame is built, so settings read at startup and written on exit land in the
    // temporary home.
    System.setProperty("user.home", temp.newFolder("home").getPath());
    frame = start();
  }

  @After
  public void closeFrame() throws Exception {
    onEdt(() -> frame.dispose());
  }

  private MainFrame start() throws Exception {
    // A one-element array carries the frame out of the lambda; invokeAndWait returns only after
    // the constructor and setVisible finish, so made[0] is set when it is read.
    MainFrame[] made = new MainFrame[1];
    onEdt(() -> {
      made[0] = new MainFrame();
      made[0].setVisible(true);
    });
    return made[0];
  }

  private static void onEdt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  private File png(String name, int width, int height) throws Exception {
    File f = new File(temp.getRoot(), name);
    // Writes a blank RGB image; the tests read back only its width and height.
    ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", f);
    return f;
  }

  /** Starts the action on the event thread and waits for the modal dialog it shows. */
  private JDialog dialogOf(Runnable action) throws Exception {
    // The action runs from a helper thread because invokeAndWait does not return until a modal
    // dialog closes, so calling it here would block the test. A failure inside the action ends
    // only this thread.
    pending = new Thread(() -> {
      try {
        onEdt(action);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    pending.start();
    // Polls up to 200 times at 50 ms, about ten seconds, and returns the first showing JDialog it
    // finds.
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no dialog shown");
  }

  /** Closes the dialog, lets the action end, and gives the dialog's title and text. */
  private String answer(JDialog dialog) throws Exception {
    // Builds the title followed by each message part, each part prefixed by '|'; labels and text
    // components give their text and other parts their toString.
    StringBuilder text = new StringBuilder(dialog.getTitle());
    JOptionPane pane = find(dialog, JOptionPane.class);
    Object message = pane.getMessage();
    for (Object part : message instanceof Object[] ? (Object[]) message : new Object[] {message}) {
      if (part instanceof JLabel) part = ((JLabel) part).getText();
      if (part instanceof JTextComponent) part = ((JTextComponent) part).getText();
      text.append('|').append(part);
    }
    // Disposing the dialog ends its modal loop so the helper thread's invokeAndWait returns; join
    // waits up to ten seconds for that.
    onEdt(() -> dialog.dispose());
    pending.join(10000);
    return text.toString();
  }

  /**
   * Depth-first search in component order; gives the first match, or null when nothing matches.
   */
  private static <T> T find(Container c, Class<T> type) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) return type.cast(child);
      if (child instanceof Container) {
        T found = find((Container) child, type);
        if (found != null) return found;
      }
    }
    return null;
  }

  private void openThroughMenu(File file) throws Exception {
    // The first item of the first menu shows the file chooser as a modal dialog, so dialogOf
    // captures it.
    JDialog chooser = dialogOf(() -> frame.getJMenuBar().getMenu(0).getItem(0).doClick());
    onEdt(() -> {
      // Approving on the event thread closes the chooser as a click would; the join below lets the
      // menu action finish loading before windows are counted.
      frame.fileChooser.setSelectedFile(file);
      frame.fileChooser.approveSelection();
    });
    pending.join(10000);
    assertFalse(chooser.isShowing());
  }

  private ImageWindow[] windows() {
    // Every internal frame must be an ImageWindow, otherwise toArray throws ArrayStoreException.
    return Arrays.stream(frame.desktop.getAllFrames()).toArray(ImageWindow[]::new);
  }

  private String status() {
    // The status label is whatever sits in the SOUTH region of the content pane's BorderLayout.
    BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
    return ((JLabel) layout.getLayoutComponent(BorderLayout.SOUTH)).getText();
  }

  @Test
  public void fileOpenShowsEachImageOneGridCellFurther() throws Exception {
    for (String name : new String[] {"column", "row"}) {
      // The static grid counters are reset through reflection so the first window lands at the
      // origin, whatever earlier tests in the same JVM opened.
      Field counter = GridFrame.class.getDeclaredField(name);
      counter.setAccessible(true);
      counter.setInt(null, 0);
    }
    File first = png("first.png", 120, 80);
    openThroughMenu(first);
    openThroughMenu(png("second.png", 4, 3));
    ImageWindow[] opened = windows();
    assertEquals(2, opened.length);
    // getAllFrames gives no fixed order, so windows are told apart by title.
    ImageWindow one = opened[0].getTitle().equals("first.png") ? opened[0] : opened[1];
    ImageWindow two = one == opened[0] ? opened[1] : opened[0];
    assertEquals(new Point(0, 0), one.getLocation());
    // The second window is one grid cell, 25 pixels, further right and down.
    assertEquals(new Point(25, 25), two.getLocation());
    assertEquals("W:120 x H:80", one.imageSizeLabel.getText());
    // After an open, the chooser stays in the folder of the file just opened.
    assertEquals(temp.getRoot(), frame.fileChooser.getCurrentDirectory());

    // The same path again raises its window instead of opening another.
    openThroughMenu(first);
    assertEquals(2, windows().length);
  }

  @Test
  public void reloadReportsUnchangedChangedAndMissingFiles() throws Exception {
    File file = png("wall.png", 4, 3);
    onEdt(() -> frame.openFiles(new File[] {file}));
    ImageWindow window = windows()[0];

    onEdt(() -> window.reloadButton.doClick());
    assertEquals("The image file has not been modified.", status());

    // The file is rewritten at 7 by 5, then its time is set back one hour (3600000 ms) so it
    // surely differs from the time seen at the first load.
    png("wall.png", 7, 5);
    assertTrue(file.setLastModified(file.lastModified() - 3600000L));
    onEdt(() -> window.reloadButton.doClick());
    assertEquals("The image has been reloaded.", status());
    assertEquals("W:7 x H:5", window.imageSizeLabel.getText());

    // With the file gone, the reload dialog shows the fixed line without a path and the window is
    // closed.
    assertTrue(file.delete());
    String shown = answer(dialogOf(() -> window.reloadButton.doClick()));
    assertEquals("Error|Could not load the image file:", shown);
    assertEquals(0, windows().length);
  }

  @Test
  public void failedFilesAreListedInOneErrorDialog() throws Exception {
    // An empty file named .png cannot be decoded and the other path does not exist; both are
    // reported in one dialog, each as a line, its path and a newline, in the order given.
    File text = temp.newFile("notes.png");
    File missing = new File(temp.getRoot(), "missing.png");
    String shown = answer(dialogOf(() -> frame.openFiles(new File[] {text, missing})));
    assertEquals("Error|Could not load the image file:\n" + text.getPath()
        + "\nCould not load the image file:\n" + missing.getPath() + "\n", shown);
    assertEquals(0, windows().length);
  }

  /**
   * The anonymous subclass overrides getTransferable so the drop sees the given data without a
   * real drag.
   */
  private DropTargetDropEvent dropOf(Transferable data) {
    return new DropTargetDropEvent(frame.getDropTarget().getDropTargetContext(),
        new Point(10, 10), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
      public Transferable getTransferable() {
        return data;
      }
    };
  }

  @Test
  public void droppedFilesOpenAndOtherDataIsRejected() throws Exception {
    List<File> files = Arrays.asList(png("dropped.png", 4, 3));
    // Offers only the file-list flavor and returns the list whatever flavor is asked for.
    Transferable fileList = new Transferable() {
      public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {DataFlavor.javaFileListFlavor};
      }

      public boolean isDataFlavorSupported(DataFlavor flavor) {
        return DataFlavor.javaFileListFlavor.equals(flavor);
      }

      public Object getTransferData(DataFlavor flavor) {
        return files;
      }
    };
    onEdt(() -> frame.getDropTarget().drop(dropOf(fileList)));
    assertEquals("dropped.png", windows()[0].getTitle());

    // A StringSelection offers no file list, so the drop is refused with an error dialog.
    String shown = answer(dialogOf(
        () -> frame.getDropTarget().drop(dropOf(new StringSelection("text")))));
    assertEquals("Error|Only files can be dropped here.", shown);
  }

  @Test
  public void aboutShowsTitleVersionAndAuthor() throws Exception {
    // The expected parts are title, name, version line, author line and homepage link.
    String shown = answer(dialogOf(() -> frame.getJMenuBar().getMenu(1).getItem(0).doClick()));
    assertEquals("About|KABEGAMI-Tester|Version 1.2.1|by Example Author|"
        + MainFrame.homepageUrl, shown);
    assertNotNull(frame.getIconImage());
    assertEquals("KABEGAMI-Tester", frame.getTitle());
  }

  @Test
  public void settingsAreSavedInTheHomeAndRestored() throws Exception {
    File file = png("wall.png", 4, 3);
    // All steps run in one event-thread task, in order; the check below expects confirmExit to
    // have written the settings file under the temporary home.
    onEdt(() -> {
      frame.fileChooser.setCurrentDirectory(temp.getRoot());
      frame.openFiles(new File[] {file});
      ImageWindow window = windows()[0];
      window.textField.setText("Sample");
      window.boldBox.doClick();
      window.italicBox.doClick();
      frame.confirmExit();
      frame.dispose();
    });
    assertTrue(new File(System.getProperty("user.home"), "app/imageview/BGTester.ini").isFile());

    // A new frame reads the saved settings; opening the same file again restores its text, style
    // boxes and chooser folder.
    frame = start();
    onEdt(() -> frame.openFiles(new File[] {file}));
    ImageWindow window = windows()[0];
    assertEquals("Sample", window.textField.getText());
    assertTrue(window.boldBox.isSelected());
    assertTrue(window.italicBox.isSelected());
    assertEquals(temp.getRoot(), frame.fileChooser.getCurrentDirectory());
  }
}
