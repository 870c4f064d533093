/*
 * A menu bar whose font becomes plain SansSerif at the default size.
 */
package app.ui;

import java.awt.Font;

import javax.swing.JMenuBar;

public class SansMenuBar extends JMenuBar {

  public SansMenuBar() {
    super();
    setFont(new Font("SansSerif", Font.PLAIN, super.getFont().getSize()));
  }

}
