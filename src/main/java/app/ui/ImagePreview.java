/*
 * A file chooser accessory that previews the selected image. It listens to the chooser for changes
 * of selected file and, while shown, rebuilds the display icon in updateScaledIcon and repaints.
 * The icon is shrunk to fit the panel minus the margins, enlarged to minSize if tiny, or used as
 * it is, and scaleMode records which so paintComponent can append a label after the original size
 * text drawn at the top left.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

public class ImagePreview extends JComponent implements PropertyChangeListener {
  private File file;
  private ImageIcon scaledIcon;

  /**
   * -1 until an image has been loaded; ImageIcon also reports -1 for an image it could not load.
   */
  private int imageWidth = -1;
  private int imageHeight = -1;

  protected int leftMargin = 5;
  /**
   * topMargin is subtracted from the usable height and keeps the image below the size text,
   * which paintComponent draws at the top.
   */
  protected int topMargin = 18;

  // Very small images are enlarged to this width
  protected int minSize = 8;

  // Characters to use for size display - can be changed
  protected char widthMarker = 'W';
  protected char heightMarker = 'H';
  protected char sizeSeparator = 'x';

  private static final int MODE_NONE = 0;
  private static final int MODE_SMALL = 1;
  private static final int MODE_SCALED = 2;

  /**
   * Set by updateScaledIcon and read by paintComponent to choose the label in brackets.
   */
  private int scaleMode = MODE_NONE;

  // Labels that specify user's preview options
  // Allow these to be changed or localized as desired
  protected String smallLabel = "Scaled";
  protected String scaledLabel = "Scaled";

  public ImagePreview(JFileChooser chooser) {
    setPreferredSize(new Dimension(150, 100));
    // Registering with the chooser is what delivers selection changes to propertyChange.
    chooser.addPropertyChangeListener(this);
  }

  public void setSmallLabel(String newLabel) {
    if (newLabel == null) {
      smallLabel = "";
    } else {
      smallLabel = newLabel;
    }
  }

  public void setScaledLabel(String newLabel) {
    if (newLabel == null) {
      scaledLabel = "";
    } else {
      scaledLabel = newLabel;
    }
  }

  public void setWidthMarker(char newValue) {
    widthMarker = newValue;
  }

  public void setHeightMarker(char newValue) {
    heightMarker = newValue;
  }

  public void setSizeSeparator(char newValue) {
    sizeSeparator = newValue;
  }

  public void propertyChange(PropertyChangeEvent e) {
    String prop = e.getPropertyName();
    // Only changes of selected file matter; while the preview is hidden the file is stored but the
    // icon is not rebuilt.
    if (prop.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
      file = (File) e.getNewValue();
      if (isShowing()) {
        updateScaledIcon();
        repaint();
      }
    }
  }

  public void updateScaledIcon() {

    // With no file selected the previous icon and scaleMode are kept.
    if (file == null) return;

    scaleMode = MODE_NONE;
    int panelWidth = getSize().width;
    int panelHeight = getSize().height;
    // Make sure there is space for the size text at the top
    int availableWidth = panelWidth - leftMargin;
    // For the preferred 150x100 panel this leaves 145x82.
    int availableHeight = panelHeight - topMargin;
    ImageIcon imageIcon = new ImageIcon(file.getPath());

    imageWidth = imageIcon.getIconWidth();
    imageHeight = imageIcon.getIconHeight();

    // A file that is not a loadable image leaves no icon, so paintComponent shows nothing.
    if (imageWidth < 0) {
      scaledIcon = null;
      return;
    }

    if ((imageWidth > availableWidth) && (imageHeight <= availableHeight)) {
      // Too wide: scale down to fit the width
      scaleMode = MODE_SCALED;
      // A height of -1 keeps the aspect ratio: a 290x60 image in 145x82 becomes 145x30.
      scaledIcon = new ImageIcon(imageIcon.getImage().getScaledInstance(
          availableWidth, -1, Image.SCALE_FAST));
      return;
    } else if ((imageWidth <= availableWidth) && (imageHeight > availableHeight)) {
      // Too tall: scale down to fit the height
      scaleMode = MODE_SCALED;
      scaledIcon = new ImageIcon(imageIcon.getImage().getScaledInstance(-1,
          availableHeight, Image.SCALE_FAST));
      return;
    } else if ((imageWidth > availableWidth) && (imageHeight > availableHeight)) {
      // Both too wide and too tall
      scaleMode = MODE_SCALED;
      // The side that overflows by the larger ratio decides; ties go to the width.
      if (((double) imageWidth / availableWidth) >= ((double) imageHeight / availableHeight)) {
        // More to spare on the width, scale down to fit width wise
        scaledIcon = new ImageIcon(imageIcon.getImage().getScaledInstance(
            availableWidth, -1, Image.SCALE_FAST));
        return;
      } else {
        // More to spare on the height, scale down to fit height wise
        scaledIcon = new ImageIcon(imageIcon.getImage().getScaledInstance(-1,
            availableHeight, Image.SCALE_FAST));
        return;
      }
    } else if ((imageWidth < minSize) && (imageHeight < minSize)) {
      // Image is very small, make it bigger for better visibility
      scaleMode = MODE_SMALL;
      // Reached only when the image already fits; both sides must be under 8, and a 4x2 image
      // becomes 8x4.
      scaledIcon = new ImageIcon(imageIcon.getImage().getScaledInstance(
          minSize, -1, Image.SCALE_FAST));
      return;
    } else {
      // Can be shown unscaled
      scaledIcon = imageIcon;
    }

  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    // Builds the icon on first paint, since propertyChange skips the rebuild while hidden.
    if (scaledIcon == null) updateScaledIcon();
    if (scaledIcon == null) return; // problem painting image ?

    // Center the image in the panel
    int x = (getWidth() / 2) - (scaledIcon.getIconWidth() / 2);
    int y = (getHeight() / 2) - (scaledIcon.getIconHeight() / 2);

    // Keep the image right of the left margin and below the size text,
    // even if the (x,y) calculation goes negative.
    if (x < leftMargin) x = leftMargin;
    if (y < topMargin) y = topMargin;

    // Paint the image.
    scaledIcon.paintIcon(this, g, x, y);

    // Paint the image's Width and Height.
    FontMetrics fm = g.getFontMetrics();
    // Shows the original dimensions, not the scaled ones, for example W290xH60 [Scaled] with the
    // defaults.
    StringBuffer sb = new StringBuffer();
    sb.append(widthMarker);
    sb.append(imageWidth);
    sb.append(sizeSeparator);
    sb.append(heightMarker);
    sb.append(imageHeight);

    if (scaleMode == MODE_SMALL) {
      sb.append(" [");
      sb.append(smallLabel);
      sb.append("]");
    } else if (scaleMode == MODE_SCALED) {
      sb.append(" [");
      sb.append(scaledLabel);
      sb.append("]");
    }

    // Placing the baseline at the font's maximum ascent puts the top of the text at the panel's
    // top edge.
    g.drawString(sb.toString(), leftMargin, fm.getMaxAscent());

  }
}
