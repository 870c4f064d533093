/*
 * Routes change events to the owning ImageWindow: a check box change passes the box itself, a
 * spinner change only signals a size change, and other sources are ignored.
 */
package app.imageview;

import app.ui.SansCheckBox;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeHandler implements ChangeListener {
	ImageWindow owner;

	public ChangeHandler(ImageWindow owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		if (e.getSource() instanceof SansCheckBox) {
			SansCheckBox checkBox = (SansCheckBox) e.getSource();
			owner.onCheckChanged(checkBox);
		} else if (e.getSource() instanceof JSpinner) {
			owner.onSizeChanged();
		}
	}

}
