/*
 * A SansSerif menu that reports each highlight change to its SelectionListener, passing its action
 * command as the text.
 */
package app.ui;

import java.awt.Font;

import javax.swing.JMenu;

public class ListeningMenu extends JMenu {

	private SelectionListener listener;

	public ListeningMenu(SelectionListener newListener) {
	  super();
	  Font menuFont = new Font("SansSerif", Font.PLAIN, super.getFont().getSize());
    setFont(menuFont);
    listener = newListener;
		// Need this for Drop Down Menus (the top level menu items)
	  getPopupMenu().setFont(menuFont);
	}

	// Display the selected Menu item's description
	public void menuSelectionChanged(boolean selected) {
		super.menuSelectionChanged(selected);
		// Super runs first so normal menu selection still happens; the action command falls back
		// to the menu's text when none was set.
		listener.selectionChanged(selected, getActionCommand());
	} // menuSelectionChanged

} // class ListeningMenu
