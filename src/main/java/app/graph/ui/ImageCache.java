/*
 * Paints a snapshot over a fixed world rectangle, faded and pixelated by the state that step sets.
 * Each paint derives the opacity and block size from that state, so callers step it from 0 toward
 * 1; at 1 or more nothing is drawn.
 */
package app.graph.ui;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * A snapshot over a world area that fades out as it steps: at state s it is drawn with opacity
 * 1 - s, coarsened into blocks of up to the given size, smoothly or blocky.
 */
final class ImageCache implements Drawable {
    private final BufferedImage image;
    private final Rectangle bounds;
    private final int blockSize;
    private final boolean smooth;
    private double state;

    private ImageCache(BufferedImage image, Rectangle bounds, int blockSize, boolean smooth) {
        this.image = image;
        this.bounds = bounds;
        this.blockSize = blockSize;
        this.smooth = smooth;
    }

    static ImageCache create(BufferedImage image, Rectangle bounds, int blockSize, boolean smooth) {
        return new ImageCache(image, bounds, blockSize, smooth);
    }

    void step(double state) {
        this.state = state;
    }

    public Rectangle getBounds() {
        return new Rectangle(bounds);
    }

    public void paint(Graphics2D g) {
        if (state >= 1) {
            return;
        }
        // Block size grows linearly from 1 at state 0 to blockSize at state 1; blockSize 8 and
        // state 0.5 give 1 + round(3.5) = 5.
        int block = 1 + (int) Math.round(state * (blockSize - 1));
        BufferedImage shown = image;
        if (block > 1) {
            // Shrinks the image by the block factor, never below one pixel, so stretching it back
            // over bounds shows coarse blocks.
            shown = new BufferedImage(Math.max(1, image.getWidth() / block), Math.max(1, image.getHeight() / block),
                    BufferedImage.TYPE_INT_ARGB);
            Graphics2D sg = shown.createGraphics();
            sg.drawImage(image, 0, 0, shown.getWidth(), shown.getHeight(), null);
            sg.dispose();
        }
        // Works on a copy of the graphics, so the caller's composite and interpolation hint stay
        // unchanged.
        Graphics2D gg = (Graphics2D) g.create();
        gg.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1 - state)));
        gg.setRenderingHint(RenderingHints.KEY_INTERPOLATION, smooth
                ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        gg.drawImage(shown, bounds.x, bounds.y, bounds.width, bounds.height, null);
        gg.dispose();
    }
}
