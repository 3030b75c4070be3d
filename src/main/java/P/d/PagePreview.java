package P.d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * The image of the first page that a print view shows, made on first use and dropped by clear().
 */
final class PagePreview {
    private BufferedImage image;

    BufferedImage image(Printable printable, PageFormat format) {
        if (image == null) {
            image = new BufferedImage((int) Math.ceil(format.getWidth()), (int) Math.ceil(format.getHeight()),
                    BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            try {
                printable.print(g, format, 0);
            } catch (PrinterException e) {
                e.printStackTrace();
            }
            g.dispose();
        }
        return image;
    }

    /** Drops the image, so the next paint shows the pages as they are now. */
    void clear() {
        image = null;
    }
}
