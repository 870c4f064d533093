/*
 * A button that uses a plain SansSerif font at its default size.
 */
package app.ui;

import java.awt.Font;

import javax.swing.JButton;

public class SansButton extends JButton {

  public SansButton() {
    super();
    setFont(new Font("SansSerif", Font.PLAIN, super.getFont().getSize()));
  }

}
