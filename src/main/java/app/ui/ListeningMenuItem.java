/*
 * A SansSerif menu item that tells its SelectionListener each time it is highlighted or
 * unhighlighted.
 */
package app.ui;

import java.awt.Font;

import javax.swing.JMenuItem;

public class ListeningMenuItem extends JMenuItem {

	private SelectionListener listener;

	public ListeningMenuItem(SelectionListener newListener) {
		super();
    setFont(new Font("SansSerif", Font.PLAIN, super.getFont().getSize()));
    listener = newListener;
	}

	public void menuSelectionChanged(boolean selected) {
		super.menuSelectionChanged(selected);
		// Passes the action command, which is the item's label text unless another command was
		// set.
		listener.selectionChanged(selected, getActionCommand());
	} // menuSelectionChanged

} // class ListeningMenuItem
