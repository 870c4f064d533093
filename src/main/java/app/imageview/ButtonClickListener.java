/*
 * Passes each button click to the owning ImageWindow's chooseColor with the clicked button; every
 * registered source must be a JButton.
 */
package app.imageview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class ButtonClickListener implements ActionListener {
	ImageWindow owner;

	public ButtonClickListener(ImageWindow owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		JButton sender = (JButton) e.getSource();
		owner.chooseColor(sender);
	}
}
