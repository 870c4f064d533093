/*
 * Shows a fixed 300 by 120 splash. The constructor draws the title, version line and loading text
 * once into an off-screen RGB image, and paint only copies that image onto the window.
 */
package app.imageview;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JWindow;

public class SplashWindow extends JWindow {

	  private static String title = "KABEGAMI-Tester";
		  String versionText = "Version 1.2.1     by Example Author";
		  private static String loadingText = "Loading...";
		  private static int width = 300;
	  private static int height = 120;

	  /**
	   * Sized from the same static dimensions as the window, so the copy in paint covers it
	   * exactly.
	   */
	  BufferedImage buffer = new BufferedImage(width, height,
	      BufferedImage.TYPE_INT_RGB);
	  Graphics graphics;

	  public SplashWindow() {
	    super();
	    // The size must be set before drawSplash, which centres the text using getSize().
	    setSize(width, height);
	    drawSplash();
	    // A null argument centres the window on the screen.
	    setLocationRelativeTo(null);
	  }

	  // draws the splash contents into the off-screen buffer
	  public void drawSplash() {
	    final String fontName = "SansSerif";

	    graphics = buffer.getGraphics();
	    graphics.setColor(Color.DARK_GRAY);

	    graphics.fillRect(0, 0, width, height);
	    graphics.setColor(Color.GRAY);
	    graphics.drawLine(0, 0, width-1, 0);
	    graphics.drawLine(0, 0, 0, height-1);
	    graphics.setColor(Color.BLACK);
	    graphics.drawLine(width-1, 0, width-1, height-1);
	    graphics.drawLine(0, height-1, width-1, height-1);

	    graphics.setFont(new Font(fontName, Font.PLAIN, 30));

	    FontMetrics fontMetrics = graphics.getFontMetrics();
	    int sw = fontMetrics.stringWidth(title);
	    int sh = fontMetrics.getHeight();

	    // Centre minus half the text extent, nudged 5 pixels right and 10 down.
	    int baseX = getSize().width / 2 - sw / 2 + 5;
	    int baseY = getSize().height / 2 - sh / 2 + 10;

	    graphics.setColor(Color.BLACK);
	    // Drawn in black first, then in light grey 2 pixels up and left, which gives a shadow; the
	    // version line repeats this with a 1 pixel offset.
	    graphics.drawString(title, baseX, baseY);
	    graphics.setColor(new Color(220,220,220));
	    graphics.drawString(title, baseX - 2, baseY - 2);

	    graphics.setFont(new Font(fontName, Font.PLAIN, 12));

	    fontMetrics = graphics.getFontMetrics();
		// The version line sits one maximum ascent plus 10 pixels below the title baseline.
		baseY += fontMetrics.getMaxAscent() + 10;
		sw = fontMetrics.stringWidth(versionText);
		baseX = getSize().width / 2 - sw / 2;

	    graphics.setColor(Color.BLACK);
	    graphics.drawString(versionText, baseX, baseY);
	    graphics.setColor(Color.WHITE);
	    graphics.drawString(versionText, baseX - 1, baseY - 1);


	    // Places the loading text near the bottom; e.g. with an ascent of 12 the baseline is 120 -
	    // 12 - 7 = 101.
	    baseY = getSize().height - fontMetrics.getMaxAscent() - 7;

	    graphics.setColor(Color.BLACK);
	    graphics.drawString(loadingText, 10, baseY-1);
	    graphics.setColor(Color.YELLOW);
	    graphics.drawString(loadingText, 11, baseY);
	  }

	  public void paint(Graphics g) {
	    if (buffer != null) {
	      g.drawImage(buffer, 0, 0, this);
	    }
	  }
}
