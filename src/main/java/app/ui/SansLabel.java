/*
 * A label with a plain SansSerif font at its default size; the text and alignment constructors
 * chain to the no-argument one, which sets the font first.
 */
package app.ui;

import java.awt.Font;

import javax.swing.JLabel;

public class SansLabel extends JLabel {

  public SansLabel() {
    super();
    setFont(new Font("SansSerif", Font.PLAIN, super.getFont().getSize()));
  }

  public SansLabel(String text) {
    this();
    setText(text);
  }

  public SansLabel(String text, int alignment) {
    this(text);
    setHorizontalAlignment(alignment);
  }

}
