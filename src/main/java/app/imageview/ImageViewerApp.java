/*
 * Starts the viewer: shows a splash window, builds and shows the main frame, then disposes of the
 * splash.
 */
package app.imageview;

import javax.swing.JOptionPane;

/**
 * The main application.
 */
public class ImageViewerApp {

  public static void main(String[] args) {
    SplashWindow splash = new SplashWindow();
    splash.show();

    try {
      MainFrame mainFrame = new MainFrame();
      mainFrame.show();
    } catch (Exception e) {
      // Any exception during startup shows a two-line error dialog and exits with status 1.
      JOptionPane.showMessageDialog(null,
        new Object[] {"\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093",
                "Can not start the application"},
        "Loading Error", JOptionPane.ERROR_MESSAGE);
      System.exit(1);
    }

    splash.dispose();
    splash = null;
  }
}
