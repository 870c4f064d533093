/*
 * Panel that leaves all its painting to the owning ImageWindow's paintPreview.
 */
package app.imageview;

import java.awt.Graphics;

import javax.swing.JPanel;

class ImagePanel extends JPanel {
	ImageWindow owner;

	public ImagePanel(ImageWindow owner) {
		this.owner = owner;
	}

	public void paintComponent(Graphics g) {
		owner.paintPreview(g);
	}
}
