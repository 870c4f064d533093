/*
 * Builds an internal frame that tiles one image file across a panel and draws a styled sample
 * string over it, with controls for the text, italic, bold, size, foreground color and an optional
 * background box. The constructor assembles the panels and reads each initial setting from the
 * TypedProperties config. The on* handlers, chooseColor and saveText repaint the preview and write
 * the changed value back under the same key it was read from. The two colors are held only as the
 * backgrounds of their buttons, which paintPreview reads at paint time. The preview stays empty
 * until loadImage succeeds, and reload calls loadImage again only when the file's modified text
 * has changed.
 */
package app.imageview;

import app.ui.FileSize;
import app.ui.FileUtils;
import app.ui.GridFrame;
import app.ui.LocalizedStrings;
import app.ui.SansButton;
import app.ui.SansCheckBox;
import app.ui.SansLabel;
import app.ui.SansRadioButton;
import app.ui.TypedProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.text.DateFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * A child window that tiles an image and previews sample text over it.
 */
public class ImageWindow extends GridFrame {
  // Localize messages.
  protected LocalizedStrings messages;
  // Application configuration.
  protected TypedProperties config;
  // The main window.
  private MainFrame mainWindow;

  // The path to the image file.
  private SansLabel pathLabel = new SansLabel();
  // The image file.
  private File imageFile;

  // The color chooser.
  protected JColorChooser colorChooser = new JColorChooser();
  // The image to be displayed.
  protected Image image;
  // The panel to display the image.
  protected ImagePanel imagePanel;

  // Reload button.
  protected JButton reloadButton = new SansButton();

  // The sample string.
  protected JTextField textField = new JTextField();
  // Italic checkbox.
  protected SansCheckBox italicBox = new SansCheckBox();
  // Bold checkbox.
  protected SansCheckBox boldBox = new SansCheckBox();
  // The font size.
  protected JSpinner sizeSpinner;
  // Choose foreground color.
  protected JButton fontColorButton = new JButton();

  // The panel to set the background.
  protected JPanel backPanel = new JPanel();
  // Use no background color chosen.
  protected SansRadioButton noBgRadio = new SansRadioButton();
  // Use background.
  protected SansRadioButton bgRadio = new SansRadioButton();
  // Groups the background options.
  protected ButtonGroup buttonGroup = new ButtonGroup();
  // Choose background color.
  protected JButton bgColorButton = new JButton();

  // The information of the image file.
  protected JPanel infoPanel = new JPanel();
  // The image size.
  protected SansLabel imageSizeLabel = new SansLabel();
  // The file size.
  protected SansLabel fileSizeLabel = new SansLabel();
  // The modified date.
  protected SansLabel dateLabel = new SansLabel();

  /**
   * Create a new instance.
   * @param mainWindow the main window.
   * @param imageFile the image to view.
   * @param messages localized strings.
   * @param config application configuration.
   */
  public ImageWindow(MainFrame mainWindow, File imageFile,
    LocalizedStrings messages, TypedProperties config) {

    // Joins the main window's desktop; the size clamp below reads that desktop's current size.
    super(mainWindow.desktop);
    this.mainWindow = mainWindow;
    this.messages = messages;
    this.config = config;
    this.imageFile = imageFile;
    imagePanel = new ImagePanel(this);

    // initBackPanel fills backPanel, which initFontPanel then places as the last full-width row of
    // the control panel.
    initBackPanel();

    // Control buttons.
    JPanel controlPanel = new JPanel();
    initFontPanel(controlPanel);
    initInfoPanel();
    JPanel itemPanel = new JPanel();
    itemPanel.setLayout(new BorderLayout());
    itemPanel.add(controlPanel, BorderLayout.CENTER);
    // Font controls fill the centre of the right-hand column, with the file information below
    // them.
    itemPanel.add(infoPanel, BorderLayout.SOUTH);

    // Reload button.
    reloadButton.setText(messages.localize("ChildWindow_Reload"));
    // The reload button only triggers reload, which decides whether anything is actually reloaded.
    reloadButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        reload();
      }
    });
    JPanel bottomPanel = new JPanel();
    bottomPanel.add(reloadButton);

    // Image panel.
    JPanel leftPanel = new JPanel();
    leftPanel.setLayout(new BorderLayout());
    leftPanel.add(imagePanel, BorderLayout.CENTER);
    leftPanel.add(bottomPanel, BorderLayout.SOUTH);

    Container con = getContentPane();
    con.add(pathLabel, BorderLayout.NORTH);
    con.add(leftPanel, BorderLayout.CENTER);
    con.add(itemPanel, BorderLayout.EAST);

    // The stored size defaults to 350 by 305 and is clamped to the desktop, so a stored width of
    // 500 on a 400 pixel wide desktop opens the frame 400 wide.
    int width = config.getInt("ChildWindow_Width", 350);
    int height = config.getInt("ChildWindow_Height", 305);
    if (width > mainWindow.desktop.getSize().width) {
      width = mainWindow.desktop.getSize().width;
    }
    if (height > mainWindow.desktop.getSize().height) {
      height = mainWindow.desktop.getSize().height;
    }
    setSize(width, height);

    // Every resize stores the new size, so the next window opens at the size last used.
    addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        saveWindowSize();
      }
    });
    // Closing stores the size once more and then hands the frame to the main window through
    // onClose.
    addInternalFrameListener(new InternalFrameAdapter() {
      public void internalFrameClosing(InternalFrameEvent e) {
        saveWindowSize();
        onClose();
      }
    });
  }

  // Initialize the image information panel.
  protected void initInfoPanel() {
    TitledBorder border =
      createTitledBorder("ChildWindow_FileInfoTitle");
    infoPanel.setBorder(border);
    GridBagLayout gridbag = new GridBagLayout();
    infoPanel.setLayout(gridbag);
    GridBagConstraints c = new GridBagConstraints();

    // Each label gets its own full-width row; GridBagLayout copies the constraints in
    // setConstraints, so the 2 pixel top inset set afterwards applies only to the size and date
    // labels.
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(imageSizeLabel, c);
    c.insets = new Insets(2, 0, 0, 0);
    gridbag.setConstraints(fileSizeLabel, c);
    gridbag.setConstraints(dateLabel, c);

    infoPanel.add(imageSizeLabel);
    infoPanel.add(fileSizeLabel);
    infoPanel.add(dateLabel);
  }

  // Initialize the background color setting panel.
  protected void initBackPanel() {
    backPanel.setBorder(createTitledBorder("ChildWindow_FontBackColor"));

    // The radio selection comes from the stored flag and defaults to drawing no background.
    boolean paintBack = config.getBoolean(
      "ChildWindow_PaintBack", false);
    if (paintBack) {
      bgRadio.setSelected(true);
    } else {
      noBgRadio.setSelected(true);
    }
    noBgRadio.setText(messages.localize("ChildWindow_NotUseBGColor"));
    bgRadio.setText(messages.localize("ChildWindow_UseBGColor"));
    // Both radios notify this window, but onPaintBackChanged acts only on events from bgRadio.
    noBgRadio.addItemListener(new ChoiceItemListener(this));
    bgRadio.addItemListener(new ChoiceItemListener(this));
    buttonGroup.add(noBgRadio);
    buttonGroup.add(bgRadio);

    // The background color defaults to white (255,255,255). setButtonColor stores it as the
    // button's background, which paintPreview later fills with.
    int red = config.getInt("ChildWindow_BackColorRed", 255);
    int green = config.getInt("ChildWindow_BackColorGreen", 255);
    int blue = config.getInt("ChildWindow_BackColorBlue", 255);
    Color c = new Color(red, green, blue);
    setButtonColor(bgColorButton, c);
    bgColorButton.addActionListener(new ButtonClickListener(this));

    GridBagLayout gridbag = new GridBagLayout();
    backPanel.setLayout(gridbag);
    GridBagConstraints constraints = new GridBagConstraints();
    // noBgRadio takes a full row, and then bgRadio and its color button share the next row.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(noBgRadio, constraints);
    constraints.gridwidth = GridBagConstraints.RELATIVE;
    gridbag.setConstraints(bgRadio, constraints);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(bgColorButton, constraints);

    backPanel.add(noBgRadio);
    backPanel.add(bgRadio);
    backPanel.add(bgColorButton);
  }

  // Initialize the font setting panel.
  protected void initFontPanel(JPanel controlPanel) {
    controlPanel.setBorder(
      createTitledBorder("ChildWindow_SettingFontTitle"));
    // The sample text defaults to a fixed phrase until saveText stores one.
    String s = config.getString(
      "ChildWindow_Text", "Oh! Java, Java");
    textField.setText(s);
    textField.getDocument().addDocumentListener(
      new FieldChangeListener(this));

    // These keys must match the ones onCheckChanged writes, or a toggled style would not come back
    // on the next open.
    boolean italic = config.getBoolean(
                        "ChildWindow_FontItalifc", false);
    boolean bold = config.getBoolean(
                        "ChildWindow_FontBold", false);
    italicBox.setText(messages.localize("ChildWindow_FontItalic"));
    boldBox.setText(messages.localize("ChildWindow_FontBold"));
    italicBox.setSelected(italic);
    boldBox.setSelected(bold);
    italicBox.addChangeListener(new ChangeHandler(this));
    boldBox.addChangeListener(new ChangeHandler(this));

    SansLabel sizeLabel = new SansLabel(
      messages.localize("ChildWindow_FontSize"));
    // The stored size becomes the spinner's starting value within a range of 9 to 32, step 1;
    // SpinnerNumberModel throws IllegalArgumentException for a starting value outside that range.
    int size = config.getInt("ChildWindow_FontSize", 12);
    sizeSpinner =
      new JSpinner(new SpinnerNumberModel(size, 9, 32, 1));
    sizeSpinner.addChangeListener(new ChangeHandler(this));

    SansLabel colorLabel = new SansLabel(
      messages.localize("ChildWindow_FontColor"));
    // The foreground color defaults to black (0,0,0) and, like the background color, lives on its
    // button's background.
    int red = config.getInt("ChildWindow_ForeColorRed", 0);
    int green = config.getInt("ChildWindow_ForeColorGreen", 0);
    int blue = config.getInt("ChildWindow_ForeColorBlue", 0);
    Color c = new Color(red, green, blue);
    setButtonColor(fontColorButton, c);
    fontColorButton.addActionListener(new ButtonClickListener(this));

    GridBagLayout gridbag = new GridBagLayout();
    controlPanel.setLayout(gridbag);
    GridBagConstraints constraints = new GridBagConstraints();
    // Rows: the text field alone, then italic with bold, size label with spinner, color label with
    // button, and finally the background panel across the full width.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(textField, constraints);
    constraints.gridwidth = GridBagConstraints.RELATIVE;
    gridbag.setConstraints(italicBox, constraints);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(boldBox, constraints);
    constraints.gridwidth = GridBagConstraints.RELATIVE;
    gridbag.setConstraints(sizeLabel, constraints);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(sizeSpinner, constraints);
    constraints.gridwidth = GridBagConstraints.RELATIVE;
    gridbag.setConstraints(colorLabel, constraints);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(fontColorButton, constraints);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(backPanel, constraints);

    controlPanel.add(textField);
    controlPanel.add(italicBox);
    controlPanel.add(boldBox);
    controlPanel.add(sizeLabel);
    controlPanel.add(sizeSpinner);
    controlPanel.add(colorLabel);
    controlPanel.add(fontColorButton);
    controlPanel.add(backPanel);
  }

  // Create a titled border.
  protected TitledBorder createTitledBorder(String titleKey) {
    TitledBorder border = BorderFactory.createTitledBorder(
      BorderFactory.createEtchedBorder(),
      messages.localize(titleKey));
    // Keeps the default title font's name and size but forces the PLAIN style.
    Font font = border.getTitleFont();
    Font bFont = new Font(font.getFontName(),
                  Font.PLAIN, font.getSize());
    border.setTitleFont(bFont);
    return border;
  }

  // Save the window size.
  protected void saveWindowSize() {
    // Stores the frame's current pixel size under the same keys the constructor reads.
    config.setInt("ChildWindow_Width", getWidth());
    config.setInt("ChildWindow_Height", getHeight());
  }

  // Close this frame.
  protected void onClose() {
    // Removal is left to the main window's closeFrame; reload also comes here after a failed load.
    mainWindow.closeFrame(this);
  }

  /**
   * Load the image.
   * @return true if the image is loaded successfully, otherwise false.
   */
  public boolean loadImage() {
    /// The child window title bar.
    setTitle(imageFile.getName());
    /// The path to the image file.
    pathLabel.setText(imageFile.getParent());
    /// The image file size.
    long fileSize = 0;
    // File.length returns 0 for a missing file, so at this step only a SecurityException ends the
    // load.
    try {
      fileSize = imageFile.length();
    } catch (SecurityException e) {
      return false;
    }
    FileSize fs = new FileSize(fileSize);
    // Byte-sized files show only the exact count. Larger ones show the scaled value with its unit
    // label, followed by the exact byte count in parentheses.
    if (fs.unitIndex == FileSize.BYTE_UNIT) {
      fileSizeLabel.setText(new StringBuffer()
        .append(fs.exactValue)
        .append(messages.localize("Byte")).toString());
    } else {
      String unitString = null;
      // Any unit other than byte or kilobyte is labelled as megabytes.
      if (fs.unitIndex == FileSize.KILOBYTE_UNIT) {
        unitString = messages.localize("KiroByte");
      } else {
        unitString = messages.localize("MegaByte");
      }
      fileSizeLabel.setText(new StringBuffer()
        .append(fs.scaledValue).append(unitString).append(" (")
        .append(fs.exactValue)
        .append(messages.localize("Byte")).append(")").toString());
    }

    /// The image to be displayed, read afresh from the file rather than from the toolkit's cache
    /// of earlier reads, so that reload sees a changed or deleted file.
    image = new ImageIcon(Toolkit.getDefaultToolkit().createImage(imageFile.getPath())).getImage();
    // ImageIcon loads the file before returning, and a negative width means no image data was
    // obtained, which counts as failure. The title, path and size label have already been updated
    // at this point.
    if (image.getWidth(null) < 0) {
      return false;
    }
    // Width and height are joined with localized labels and a separator mark between them.
    imageSizeLabel.setText(new StringBuffer()
      .append(messages.localize("ImageInfo_Width"))
      .append(image.getWidth(null))
      .append(messages.localize("ImageInfo_SizeMark"))
      .append(messages.localize("ImageInfo_Height"))
      .append(image.getHeight(null)).toString());

    // The date label also serves as the reference that reload compares against to detect a changed
    // file.
    dateLabel.setText(getModifiedText(imageFile));
    return true;
  }

  /**
   * Reload the image from disk.
   */
  public void reload() {
    mainWindow.refreshDesktop();
    // If the freshly formatted modified text equals the label from the last load, the file is
    // treated as unchanged and nothing is reloaded.
    if (getModifiedText(imageFile).equals(dateLabel.getText())) {
      mainWindow.setStatus(
        messages.localize("MsgInfo_ImageFileNotModified"));
      return;
    }

    // On success the status bar reports completion and the new image is painted. On failure an
    // error dialog is shown and the frame is closed.
    if (loadImage()) { // success
      mainWindow.setStatus(messages.localize("MsgInfo_ReloadCompleted"));
      repaintImage();
    } else { // failed
      JOptionPane.showMessageDialog(this,
        messages.localize("MsgError_LoadFile"),
        messages.localize("MsgTitle_Error"),
        JOptionPane.ERROR_MESSAGE);
      onClose();
    }
  }

  /**
   * @return the last modified date text of the file.
   */
  public String getModifiedText(File imageFile) {
    // The result is the localized label, a space, and the date formatted with the MEDIUM and SHORT
    // DateFormat styles.
    return new StringBuffer()
      .append(messages.localize("ImageInfo_LastModified"))
      .append(" ")
      .append(FileUtils.formatModifiedDate(
        imageFile,
        DateFormat.MEDIUM, DateFormat.SHORT)).toString();
  }

  /**
   * @return the path to the image file.
   */
  public String getPath() {
    return imageFile.getPath();
  }

  /**
   * Restore the window if it is iconified, otherwise select it.
   */
  public void raiseWindow() {
    try {
      // Maximizing and then unmaximizing an iconified frame brings it out of the icon at its
      // normal size. A vetoed change is ignored and leaves the frame as it was.
      if (isIcon()) {
        setMaximum(true);
        setMaximum(false);
      } else {
        setSelected(true);
      }
    } catch (PropertyVetoException e) {
    }
  }

  /**
   * Place this window in the next cell of the desktop's grid.
   */
  public void showWindow() {
    placeFrame();
  }

  /**
   * Repaint the image in the document panel.
   */
  public void repaintImage() {
    imagePanel.repaint();
  }

  /**
   * Paint the image to the specified area.
   */
  public void paintPreview(Graphics g) {
    // Nothing is drawn until loadImage has stored an image.
    if (image == null) {
      return;
    }

    int maxWidth = imagePanel.getWidth();
    int maxHeight = imagePanel.getHeight();
    int imageWidth = image.getWidth(null);
    int imageHeight = image.getHeight(null);
    // The number of tiles across is the panel width divided by the image width, rounded up. A 350
    // pixel panel with 100 pixel tiles gives 3, plus 1 for the 50 pixel remainder, so tiles are
    // drawn at x 0, 100, 200 and 300.
    int columnCount = maxWidth / imageWidth;
    if (maxWidth % imageWidth > 0) {
      columnCount++;
    }
    // The count down the panel is rounded up the same way, so partial tiles cover the bottom edge.
    int rowCount = maxHeight / imageHeight;

    if (maxHeight % imageHeight > 0) {
      rowCount++;
    }

    for (int i = 0; i < columnCount; i++) {
      for (int j = 0; j < rowCount; j++) {
        g.drawImage(
          image, i * imageWidth, j * imageHeight, this);
      }
    }

    // PLAIN is 0, so adding ITALIC and BOLD gives italic, bold or both combined.
    int fontStyle = Font.PLAIN;
    if (italicBox.isSelected()) {
      fontStyle += Font.ITALIC;
    }
    if (boldBox.isSelected()) {
      fontStyle += Font.BOLD;
    }

    // A spinner value that does not parse as an integer falls back to 12, the same default
    // onSizeChanged uses.
    int fontSize = 12;
    try {
      fontSize = Integer.parseInt(sizeSpinner.getValue().toString());
    } catch (NumberFormatException e) {
      fontSize = 12;
    }
    // The font is requested by a fixed family name; Font falls back to a default family when that
    // name is not installed.
    g.setFont(new Font(
      "\uff2d\uff33 \u30b4\u30b7\u30c3\u30af", fontStyle, fontSize));

    FontMetrics fm = g.getFontMetrics();
    int fontWidth = fm.stringWidth(textField.getText());
    int fontHeight = fm.getHeight();

    // The text block starts 10 pixels from the left and is roughly centred vertically, shifted
    // down by the 2 pixel margin. For a 200 pixel panel and a 16 pixel font, drawY is 100 - 8 + 2
    // = 94.
    int drawX = 10;
    int margin = 2;
    int drawY = maxHeight / 2 - fontHeight / 2 + margin;
    // With a background enabled, a box of text width plus 4 by font height plus 4 is filled from
    // (drawX, drawY) in the background button's color, before the text is drawn over it.
    if (bgRadio.isSelected()) {
      g.setColor(bgColorButton.getBackground());
      g.fillRect(drawX, drawY,
        fontWidth + 2 * margin,
        fontHeight + 2 * margin);
    }
    g.setColor(fontColorButton.getBackground());
    // The baseline sits the margin plus the maximum ascent below drawY, so the tallest glyphs
    // begin inside the box.
    g.drawString(textField.getText(), drawX + margin,
      drawY + margin + fm.getMaxAscent());
  }

  /**
   * Save the sample string.
   */
  public void saveText() {
    // The preview is repainted before the text is stored.
    repaintImage();
    config.setString("ChildWindow_Text", textField.getText());
  }

  /**
   * Format the color text to display the button face.
   */
  public String formatColor(Color c) {
    // Gives red, green and blue joined by commas, for example 255,255,255 for white.
    return new StringBuffer()
      .append(c.getRed()).append(",")
      .append(c.getGreen()).append(",")
      .append(c.getBlue()).toString();
  }

  /**
   * Set the specified button color. The font color will be changed
   * with the contrast color.
   */
  protected void setButtonColor(JButton button, Color c) {
    // The button face shows the color itself, labelled with its RGB text in a contrasting color.
    button.setForeground(contrastColor(c));
    button.setBackground(c);
    button.setText(formatColor(c));
  }

  /**
   * @param c a color.
   * @return a contrast color.
   */
  public Color contrastColor(Color c) {
    // Colors whose components sum to less than 255 count as dark and get white text. For example,
    // (100,100,50) sums to 250 and gets white, while pure blue (0,0,255) sums to 255 and gets
    // black.
    if (c.getRed() + c.getGreen() + c.getBlue() < 255) {
      return Color.WHITE;
    } else {
      return Color.BLACK;
    }
  }

  /**
   * Change the color of the specified button.
   */
  public void chooseColor(JButton button) {
    // A null pick, from a cancelled dialog or a headless environment, leaves both the color and
    // the config unchanged.
    Color selectedColor = pickColor(button);
    if (selectedColor == null) {
      return;
    }
    setButtonColor(button, selectedColor);
    repaintImage();
    // Which set of RGB keys is written depends on which button this is; any other button only has
    // its face updated.
    if (button == fontColorButton) {
      config.setInt("ChildWindow_ForeColorRed",
        selectedColor.getRed());
      config.setInt("ChildWindow_ForeColorGreen",
        selectedColor.getGreen());
      config.setInt("ChildWindow_ForeColorBlue",
        selectedColor.getBlue());
    } else if (button == bgColorButton) {
      config.setInt("ChildWindow_BackColorRed",
        selectedColor.getRed());
      config.setInt("ChildWindow_BackColorGreen",
        selectedColor.getGreen());
      config.setInt("ChildWindow_BackColorBlue",
        selectedColor.getBlue());
    }
  }

  /**
   * Create a dialog to change the color.
   * @return the selected color.
   */
  public Color pickColor(JButton button) {
    try {
      // The dialog opens on the button's current color and returns null when cancelled.
      return JColorChooser.showDialog(this,
          messages.localize("SelectColorTitle"),
          button.getBackground());
    } catch (HeadlessException e) {
      return null;
    }
  }

  /**
   * If a checkbox is changed, the picture is repainted and the value
   * is saved.
   * @param checkBox a checkbox the user clicked.
   */
  public void onCheckChanged(SansCheckBox checkBox) {
    repaintImage();
    // Which key is written depends on which checkbox this is; any other checkbox only causes a
    // repaint.
    if (checkBox == italicBox) {
      config.setBoolean(
        "ChildWindow_FontItalifc",
        italicBox.isSelected());
    } else if (checkBox == boldBox) {
      config.setBoolean(
        "ChildWindow_FontBold",
        boldBox.isSelected());
    }
  }

  /**
   * If the font size is changed, the picture is repainted and the
   * value is saved.
   */
  public void onSizeChanged() {
    repaintImage();
    // The spinner value is parsed, with the same 12 fallback as paintPreview, before it is stored.
    int size = 12;
    try {
      size = Integer.parseInt(sizeSpinner.getValue().toString());
    } catch (NumberFormatException e) {
      size = 12;
    }
    config.setInt("ChildWindow_FontSize", size);
  }

  /**
   * If the background paint option is changed, the image is repainted
   * and the option is saved.
   * @param radioButton the background paint option.
   */
  public void onPaintBackChanged(SansRadioButton radioButton) {
    // Both radios report here, but only bgRadio events are acted on. Its selected state alone
    // records the choice, because the ButtonGroup keeps the two radios exclusive.
    if (radioButton == bgRadio) {
      repaintImage();
      config.setBoolean(
        "ChildWindow_PaintBack",
        bgRadio.isSelected());
    }
  }
}
