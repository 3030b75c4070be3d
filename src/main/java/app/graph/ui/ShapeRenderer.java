/*
 * Defines the arrow kinds as shared constants, numbered in creation order and given their geometry
 * by a static block that runs after every constant exists. An arrow is a closed area painted in
 * one of three modes, open line segments, or both, all drawn for width 1 with the tip at the
 * origin pointing along positive x. Rendering places that geometry with the rotation and
 * translation that place builds.
 */
package app.graph.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;

/**
 * An arrow at an end of an edge. Each kind is one shared constant.
 */
public class ShapeRenderer {
    /**
     * NONE gets no geometry in the static block, so it paints nothing and its shape is null; it is
     * numbered 1 and the last constant 25.
     */
    public static final ShapeRenderer NONE = new ShapeRenderer("none");
    public static final ShapeRenderer DELTA = new ShapeRenderer("delta");
    public static final ShapeRenderer STANDARD = new ShapeRenderer("standard");
    public static final ShapeRenderer DIAMOND = new ShapeRenderer("diamond");
    public static final ShapeRenderer SHORT = new ShapeRenderer("short");
    public static final ShapeRenderer WHITE_DELTA = new ShapeRenderer("white_delta");
    public static final ShapeRenderer WHITE_DELTA_BAR = new ShapeRenderer("white_delta_bar");
    public static final ShapeRenderer WHITE_DIAMOND = new ShapeRenderer("white_diamond");
    public static final ShapeRenderer PLAIN = new ShapeRenderer("plain");
    public static final ShapeRenderer CONCAVE = new ShapeRenderer("concave");
    public static final ShapeRenderer CONVEX = new ShapeRenderer("convex");
    public static final ShapeRenderer CIRCLE = new ShapeRenderer("circle");
    public static final ShapeRenderer TRANSPARENT_CIRCLE = new ShapeRenderer("transparent_circle");
    public static final ShapeRenderer WHITE_CIRCLE = new ShapeRenderer("white_circle");
    public static final ShapeRenderer DASH = new ShapeRenderer("dash");
    public static final ShapeRenderer SKEWED_DASH = new ShapeRenderer("skewed_dash");
    public static final ShapeRenderer CROSS = new ShapeRenderer("cross");
    public static final ShapeRenderer T_SHAPE = new ShapeRenderer("t_shape");
    public static final ShapeRenderer CROWS_FOOT_ONE_OPTIONAL = new ShapeRenderer("crows_foot_one_optional");
    public static final ShapeRenderer CROWS_FOOT_MANY_OPTIONAL = new ShapeRenderer("crows_foot_many_optional");
    public static final ShapeRenderer CROWS_FOOT_ONE_MANDATORY = new ShapeRenderer("crows_foot_one_mandatory");
    public static final ShapeRenderer CROWS_FOOT_MANY_MANDATORY = new ShapeRenderer("crows_foot_many_mandatory");
    public static final ShapeRenderer CROWS_FOOT_ONE = new ShapeRenderer("crows_foot_one");
    public static final ShapeRenderer CROWS_FOOT_MANY = new ShapeRenderer("crows_foot_many");
    public static final ShapeRenderer CROWS_FOOT_OPTIONAL = new ShapeRenderer("crows_foot_optional");

    /**
     * Counts the constants as they are built; it has no initializer because the constants above
     * are built first, and an initializer would set it back to 0 after them.
     */
    private static int count;

    private final String name;
    private final int index;

    /** The constants here are numbered from 1; arrows of subclasses have index 0. */
    protected ShapeRenderer(String name) {
        this.name = name;
        // Only direct instances take the next count, so a subclass going through this constructor
        // leaves the numbering of the constants unchanged.
        index = getClass() == ShapeRenderer.class ? ++count : 0;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }

    /** How the area is painted: filled in the current paint, filled white and outlined, outlined. */
    private static final int FILL = 0;
    private static final int WHITE = 1;
    private static final int OUTLINE = 2;

    // The arrows are drawn for width 1 with the tip at (0, 0), pointing along the positive x axis.
    private Shape area;
    /**
     * One of FILL, WHITE and OUTLINE; it defaults to FILL (0) for an arrow that define never sets.
     */
    private int mode;
    private Shape lines;

    static {
        // Shapes used by several arrows are built once and shared; many draws three segments from
        // (-12, 0) to x = 0 at y = -6, 0 and 6.
        Shape delta = poly(0, 0, -12, -5, -12, 5);
        Shape diamond = poly(0, 0, -7, -4, -14, 0, -7, 4);
        Shape circle = new Ellipse2D.Double(-10, -5, 10, 10);
        Shape optional = new Ellipse2D.Double(-22, -4, 8, 8);
        Shape many = lines(-12, 0, 0, -6, -12, 0, 0, 0, -12, 0, 0, 6);
        Shape bar = lines(-6, -6, -6, 6);
        define(DELTA, delta, FILL, null);
        // The back corner at (-9, 0) lies in front of the outer corners at x = -12, giving this
        // arrow a notched back.
        define(STANDARD, poly(0, 0, -12, -5, -9, 0, -12, 5), FILL, null);
        define(DIAMOND, diamond, FILL, null);
        define(SHORT, poly(0, 0, -7, -4, -7, 4), FILL, null);
        define(WHITE_DELTA, delta, WHITE, null);
        define(WHITE_DELTA_BAR, delta, WHITE, lines(-14, -5, -14, 5));
        define(WHITE_DIAMOND, diamond, WHITE, null);
        // With no area only the lines are drawn, so this open V is never filled whatever its mode.
        define(PLAIN, null, FILL, lines(-12, -5, 0, 0, 0, 0, -12, 5));
        define(CONCAVE, poly(0, 0, -12, -6, -7, 0, -12, 6), FILL, null);
        define(CONVEX, poly(0, 0, -5, -4, -12, -5, -12, 5, -5, 4), FILL, null);
        define(CIRCLE, circle, FILL, null);
        define(TRANSPARENT_CIRCLE, circle, OUTLINE, null);
        define(WHITE_CIRCLE, circle, WHITE, null);
        define(DASH, null, FILL, lines(-6, -5, -6, 5));
        define(SKEWED_DASH, null, FILL, lines(-8, -5, -4, 5));
        define(CROSS, null, FILL, lines(-9, -4, -3, 4, -9, 4, -3, -4));
        define(T_SHAPE, null, FILL, lines(0, -6, 0, 6));
        define(CROWS_FOOT_ONE_OPTIONAL, optional, WHITE, bar);
        define(CROWS_FOOT_MANY_OPTIONAL, optional, WHITE, many);
        define(CROWS_FOOT_ONE_MANDATORY, null, FILL, lines(-6, -6, -6, 6, -10, -6, -10, 6));
        define(CROWS_FOOT_MANY_MANDATORY, null, FILL, lines(-12, 0, 0, -6, -12, 0, 0, 0, -12, 0, 0, 6, -16, -6, -16, 6));
        define(CROWS_FOOT_ONE, null, FILL, bar);
        define(CROWS_FOOT_MANY, null, FILL, many);
        define(CROWS_FOOT_OPTIONAL, optional, WHITE, null);
    }

    private static void define(ShapeRenderer arrow, Shape area, int mode, Shape lines) {
        arrow.area = area;
        arrow.mode = mode;
        arrow.lines = lines;
    }

    /**
     * Joins the points in order and closes back to the first; xy holds x, y pairs, at least one
     * pair.
     */
    private static Shape poly(double... xy) {
        Path2D.Double p = new Path2D.Double();
        p.moveTo(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            p.lineTo(xy[i], xy[i + 1]);
        }
        p.closePath();
        return p;
    }

    /** Separate segments, four numbers each. */
    private static Shape lines(double... xy) {
        // xy must hold a multiple of four numbers; each group starts a new subpath, so the
        // segments are not joined to each other.
        Path2D.Double p = new Path2D.Double();
        for (int i = 0; i < xy.length; i += 4) {
            p.moveTo(xy[i], xy[i + 1]);
            p.lineTo(xy[i + 2], xy[i + 3]);
        }
        return p;
    }

    /** The area of the arrow at width 1, or null for an arrow drawn with lines or no arrow. */
    public Shape getShape() {
        // An arrow with both an area and lines, such as CROWS_FOOT_ONE_OPTIONAL, also returns null
        // here.
        return lines == null ? area : null;
    }

    /** Paints the arrow placed by t in the paint of g, with outlines and lines 1 wide. */
    public void render(Graphics2D g, AffineTransform t) {
        // The stroke and paint are saved and restored at the end, so the caller's graphics state
        // comes back unchanged.
        Stroke stroke = g.getStroke();
        Paint paint = g.getPaint();
        g.setStroke(new BasicStroke(1f));
        if (area != null) {
            Shape a = t.createTransformedShape(area);
            // WHITE fills the area white, restores the caller's paint and then reaches the outline
            // branch; OUTLINE only outlines, leaving the inside unpainted.
            if (mode == WHITE) {
                g.setPaint(Color.WHITE);
                g.fill(a);
                g.setPaint(paint);
            }
            if (mode == FILL) {
                g.fill(a);
            } else {
                g.draw(a);
            }
        }
        if (lines != null) {
            g.draw(t.createTransformedShape(lines));
        }
        g.setStroke(stroke);
        g.setPaint(paint);
    }

    /** Paints the arrow with its tip at (x, y), pointing in the direction (dx, dy). */
    public void render(Graphics2D g, double x, double y, double dx, double dy) {
        render(g, place(x, y, dx, dy, 1));
    }

    /** The transform that puts an arrow's tip at (x, y) pointing along (dx, dy), scaled. */
    static AffineTransform place(double x, double y, double dx, double dy, double scale) {
        // Example: direction (0, 2), scale 1 gives len 2, c 0, s 1; the body point (-12, 0) maps
        // to (x, y - 12), so the tip points along positive y. A zero direction keeps the unrotated
        // x-axis orientation.
        double len = Math.hypot(dx, dy);
        double c = len == 0 ? scale : dx / len * scale;
        double s = len == 0 ? 0 : dy / len * scale;
        return new AffineTransform(c, s, -s, c, x, y);
    }
}
