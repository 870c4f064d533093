/*
 * Forwards each item state change from a radio button to the owning window's onPaintBackChanged,
 * passing that button.
 */
package app.imageview;

import app.ui.SansRadioButton;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ChoiceItemListener implements ItemListener {
	ImageWindow owner;

	public ChoiceItemListener(ImageWindow owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		SansRadioButton sender = (SansRadioButton) e.getSource();
		this.owner.onPaintBackChanged(sender);
	}
}
