/*
 * A radio button that uses a plain SansSerif font at its default size.
 */
package app.ui;

import java.awt.Font;

import javax.swing.JRadioButton;

public class SansRadioButton extends JRadioButton {

  public SansRadioButton() {
    super();
    setFont(new Font("SansSerif", Font.PLAIN, super.getFont().getSize()));
  }

}
