/*
 * A check box that keeps its default font size but uses a plain SansSerif face.
 */
package app.ui;

import java.awt.Font;

import javax.swing.JCheckBox;

public class SansCheckBox extends JCheckBox {

  public SansCheckBox() {
    super();
    setFont(new Font("SansSerif", Font.PLAIN, super.getFont().getSize()));
  }

}
