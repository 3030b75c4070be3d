package app.graphml;

import java.awt.Color;

/**
 * Writes a color as "#RRGGBB", with a fourth byte "AA" when it is not opaque.
 */
public final class ColorEncoder {
    private ColorEncoder() {
    }

    public static String encode(Color color) {
        String rgb = String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
        return color.getAlpha() == 255 ? rgb : rgb + String.format("%02X", color.getAlpha());
    }
}
