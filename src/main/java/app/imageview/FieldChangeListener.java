/*
 * Makes the owning ImageWindow save its text after any document change; insertions, removals and
 * attribute changes all call saveText alike.
 */
package app.imageview;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FieldChangeListener implements DocumentListener {
	ImageWindow owner;

	public FieldChangeListener(ImageWindow owner) {
		this.owner = owner;
	}

	public void insertUpdate(DocumentEvent e) {
		owner.saveText();
	}

	public void removeUpdate(DocumentEvent e) {
		owner.saveText();
	}

	public void changedUpdate(DocumentEvent e) {
		owner.saveText();
	}
}
