/*
 * Desktop pane that paints one image repeated across its whole area, behind the frames it holds;
 * if the image cannot be loaded, only the plain pane is painted.
 */
package garrelia;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;

final class TiledBackgroundDesktop extends JDesktopPane  {
    private Image backgroundImage = null;
    private int tileWidth, tileHeight;

    TiledBackgroundDesktop(MainFrame controller, boolean isTiled) {
        ImageIcon icon;

        // The tile size is taken from the loaded image itself; a null icon leaves backgroundImage
        // null, which paintComponent treats as nothing to draw.
        if((icon = Utils.createImageIcon("images/sfondo.png")) != null) {
            backgroundImage = icon.getImage();
            tileWidth = backgroundImage.getWidth(null);
            tileHeight = backgroundImage.getHeight(null);
        }
    }

    @Override
    public final void paintComponent(Graphics g) {
        super.paintComponent(g);
        int width, height;

        // The base pane is painted first, so the tiles are drawn over it.
        if (backgroundImage == null) return;

        // For example, a 500 by 300 pane with 200 by 200 tiles gets 3 by 2, or 6, draws starting
        // at 0,0.
        width = this.getWidth();
        height = this.getHeight();

        // Tiles that run past the right or bottom edge are cut off by the drawing area.
        for(int i = 0; i < width; i += tileWidth) {
            for (int j = 0; j < height; j+= tileHeight) {
                g.drawImage(backgroundImage, i, j, null);
            }
        }
    }

}
