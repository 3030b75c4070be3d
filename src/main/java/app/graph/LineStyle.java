package app.graph;

import java.awt.BasicStroke;

/**
 * The stroke of an edge: a width and a line type (0 line, 1 dashed, 2 dotted, 3 dashed dotted).
 */
public class LineStyle extends BasicStroke {
    /** The solid line of width 1. */
    public static final LineStyle LINE = new LineStyle(1, (byte) 0);

    private final byte lineType;

    public LineStyle(float width, byte lineType) {
        super(width, CAP_SQUARE, JOIN_MITER, 10f, dashes(width, lineType), 0f);
        this.lineType = lineType;
    }

    private static float[] dashes(float width, byte lineType) {
        switch (lineType) {
            case 1:
                return new float[] {3 * width, 2 * width};
            case 2:
                return new float[] {width, 2 * width};
            case 3:
                return new float[] {3 * width, 2 * width, width, 2 * width};
            default:
                return null;
        }
    }

    public byte getLineType() {
        return lineType;
    }

    /** The stroke of the given width and line type; width 1 of type 0 is LINE. */
    public static LineStyle createStroke(int width, byte lineType) {
        return width == 1 && lineType == 0 ? LINE : new LineStyle(width, lineType);
    }
}
