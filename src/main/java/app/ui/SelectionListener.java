/*
 * Callback that receives whether a menu entry was selected or deselected, along with its text.
 */
package app.ui;

public interface SelectionListener {

  public void selectionChanged (boolean selected, String text);

} // interface SelectionListener
