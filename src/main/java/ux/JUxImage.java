/*
 * Shows an image file as this label's icon, rescaled if asked, and records the size shown. Image
 * loads the file, scales it when needed, then sets the icon and the bounds from the final size;
 * ImageToBufferedImage turns the scaled result back into a pixel buffer.
 */
package ux;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class JUxImage extends JLabel {
	private int mSizeX;
	private int mSizeY;
	
	private void Initialize() {
		SizeX(0);
		SizeY(0);
	}
	
	public JUxImage() {
		Initialize();
	}

	public void Image(String xFilename, int xPositionX, int xPositionY, int xSizeX, int xSizeY) {
		try {
			BufferedImage image = ImageIO.read(new File(xFilename));
			if(image != null) {
				{
					BufferedImage scaledBI;
					// When both sizes are 0, or both equal the image's own size, no scaling is
					// done.
					if(((xSizeX == 0) && (xSizeY == 0)) || ((xSizeX == image.getWidth()) && (xSizeY == image.getHeight()))) {
						scaledBI = image;
					} else {
						scaledBI = ImageToBufferedImage(image.getScaledInstance(xSizeX, xSizeY, java.awt.Image.SCALE_DEFAULT));
					}
					
					if(scaledBI != null) {
						SizeX(scaledBI.getWidth());
						SizeY(scaledBI.getHeight());
						setIcon(new ImageIcon(scaledBI));
						setBounds(xPositionX, xPositionY, SizeX(), SizeY());
					}
				}
			}
		} catch (Exception ex) {}
	}
	
	public BufferedImage ImageToBufferedImage(Image xImage) {
		BufferedImage result;
		// getScaledInstance returns a plain Image, so it is drawn into a new ARGB buffer to get a
		// width, a height and an icon source.
		result = new BufferedImage(xImage.getWidth(null), xImage.getHeight(null),	BufferedImage.TYPE_INT_ARGB);
		if(result != null) {
			Graphics2D graphic = result.createGraphics();
			if(graphic != null) {
				graphic.drawImage(xImage, 0, 0, null);
				graphic.dispose();
			}
		}
		return(result);
	}

	public void SizeX(int xData) {
		mSizeX = xData;
	}

	public int SizeX() {
		return(mSizeX);
	}
	
	public void SizeY(int xData) {
		mSizeY = xData;
	}

	public int SizeY() {
		return(mSizeY);
	}
}
