/*
 * Paints an edge as a framed outline. The stroked edge path and its source and target arrow shapes
 * are merged into one area, which is filled with an optional colour and then drawn with a thin
 * stroke. paintFrame runs this up to twice, an outer pass and then an inner pass, as hasOuterFrame
 * and hasInnerFrame decide. Arrows that cannot be merged are rendered on their own after the
 * frame. Most steps are protected hooks, so a subclass can change transforms, offsets, paints or
 * strokes one at a time.
 */
package app.graph.ui;

import app.graph.LineStyle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

public class FramedEdgePainter extends EdgePainter {
    /**
     * Property key read from a PropertyLayoutGraph; only a Color stored under it fills the frame.
     */
    public static final String FILL_COLOR_KEY = "FramedEdgePainter.fillColor";

    protected void paintFrame(LayoutGraph layout, NodeList sinks, GeneralPath edge, Graphics2D g, boolean inMotion) {
        // The outer pass is painted first, so the inner pass is drawn over it.
        if (hasOuterFrame(layout, g, inMotion)) {
            paintEdge(layout, g, edge, true);
        }

        if (hasInnerFrame(layout, g, inMotion)) {
            paintEdge(layout, g, edge, false);
        }
    }

    protected void paintEdge(LayoutGraph layout, Graphics2D g, GeneralPath edge, boolean outer) {
        Paint savedPaint = g.getPaint();
        Stroke stroke = g.getStroke();
        boolean defaultSrc = false;
        boolean defaultTgt = false;

        // The frame area starts as the outline of the graphics' current stroke applied to the edge
        // path, not the edge's own line style.
        Area a = new Area(stroke.createStrokedShape(edge));

        ShapeRenderer borderDecoration = layout.getSourceArrow();

        // An arrow other than NONE either joins the area, placed by innerTransform, or is flagged
        // to be painted after the frame.
        if (borderDecoration != ShapeRenderer.NONE) {
            Shape shape = borderDecoration.getShape();

            // Decorations that cannot be merged into the frame are painted on their own afterwards
            if ((shape == null) || !isDrawable(borderDecoration)) {
                defaultSrc = true;
            } else {
                AffineTransform sourceTransform = innerTransform(layout, edge,
                        borderDecoration, outer);
                a.add(new Area(sourceTransform.createTransformedShape(shape)));
            }
        }

        ShapeRenderer targetDecoration = layout.getTargetArrow();

        if (targetDecoration != ShapeRenderer.NONE) {
            Shape shape = targetDecoration.getShape();

            if ((shape == null) || !isDrawable(targetDecoration)) {
                defaultTgt = true;
            } else {
                AffineTransform targetTransform = outerTransform(layout, edge,
                        targetDecoration, outer);
                a.add(new Area(targetTransform.createTransformedShape(shape)));
            }
        }

        // The merged area is turned back into a path so that fill and outline share one shape and
        // the outline follows only its outer boundary.
        GeneralPath arrowPathOuter = new GeneralPath();
        arrowPathOuter.append(a.getPathIterator(null), false);
        fillInterior(layout, g, edge, arrowPathOuter, outer);
        // The paint is restored after the fill, so the outline is drawn in the caller's paint
        // rather than the fill colour.
        g.setPaint(savedPaint);

        drawOutline(layout, g, edge, arrowPathOuter, outer);

        // Stroke and paint are reset to the caller's values before any separate arrow is rendered.
        g.setStroke(stroke);
        g.setPaint(savedPaint);

        // Separate arrows use the same transforms as merged ones: innerTransform for the source
        // and outerTransform for the target.
        if ((borderDecoration != ShapeRenderer.NONE) && defaultSrc) {
            AffineTransform sourceTransform = innerTransform(layout, edge,
                    borderDecoration, outer);
            paintDecoration(layout, g, edge, borderDecoration, sourceTransform);
        }

        if ((targetDecoration != ShapeRenderer.NONE) && defaultTgt) {
            AffineTransform targetTransform = outerTransform(layout, edge,
                    targetDecoration, outer);
            drawDecoration(layout, g, edge, targetDecoration, targetTransform);
        }
    }

    protected void drawOutline(
            LayoutGraph layout,
            Graphics2D g,
            GeneralPath edge,
            GeneralPath arrowPathOuter,
            boolean outer)
    {
        g.setStroke(edgeStroke(layout, outer));
        g.draw(arrowPathOuter);
    }

    protected void fillInterior(
            LayoutGraph layout,
            Graphics2D g,
            GeneralPath edge,
            GeneralPath arrowPathOuter,
            boolean outer)
    {
        Paint paint = fillPaint(layout, outer);

        if (paint != null) {
            g.setPaint(paint);
            g.fill(arrowPathOuter);
        }
    }

    protected AffineTransform innerTransform(
            LayoutGraph layout,
            GeneralPath edge,
            ShapeRenderer decorator,
            boolean outer)
    {
        // Differs from outerTransform only in the offset hook it calls and in passing true as the
        // last argument.
        return layout.computeEdgeTransform(
            edge, decorator, innerEdgeOffset(layout, decorator, outer), true);
    }

    protected double innerEdgeOffset(
            LayoutGraph layout,
            ShapeRenderer decorator,
            boolean outer)
    {
        // The offset is the line width plus 0.5 on the outer pass: width 2 gives 2.5 outer and 2.0
        // inner.
        return layout.getLineStyle().getLineWidth() + (outer ? 0.5d : 0.0d);
    }

    protected AffineTransform outerTransform(
             LayoutGraph layout,
             GeneralPath edge,
             ShapeRenderer decorator,
             boolean outer)
    {
        return layout.computeEdgeTransform(
            edge, decorator, edgeOffset(layout, decorator, outer), false);
    }

    protected double edgeOffset(
            LayoutGraph layout,
            ShapeRenderer decorator,
            boolean outer)
    {
        // Same formula as innerEdgeOffset, kept as a separate hook so that target offsets can be
        // overridden alone.
        return layout.getLineStyle().getLineWidth() + (outer ? 0.5d : 0.0d);
    }

    /**
     * These four renderers (the white and the transparent ones) are never merged into the frame
     * area; they are always painted separately.
     */
    private boolean isDrawable(ShapeRenderer decorator) {
        return (ShapeRenderer.WHITE_DELTA != decorator)
                && (ShapeRenderer.WHITE_DIAMOND != decorator)
                && (ShapeRenderer.WHITE_CIRCLE != decorator)
                && (ShapeRenderer.TRANSPARENT_CIRCLE != decorator);
    }

    protected void paintDecoration(
            LayoutGraph layout,
            Graphics2D g,
            GeneralPath edge,
            ShapeRenderer borderDecoration,
            AffineTransform dstDst)
    {
        borderDecoration.render(g, dstDst);
    }

    protected void drawDecoration(
            LayoutGraph layout,
            Graphics2D g,
            GeneralPath edge,
            ShapeRenderer targetDecoration,
            AffineTransform dstDst)
    {
        targetDecoration.render(g, dstDst);
    }

    protected Paint fillPaint(LayoutGraph layout, boolean outer) {
        // Any other layout type or property value, null included, gives no fill, and fillInterior
        // then skips filling.
        if (layout instanceof PropertyLayoutGraph) {
            PropertyLayoutGraph pg = (PropertyLayoutGraph)layout;
            Object paint = pg.getProperty(FILL_COLOR_KEY);
            if (paint instanceof Color) {
                return (Color)paint;
            }
        }

        return null;
    }

    protected Stroke edgeStroke(LayoutGraph layout, boolean outer) {
        LineStyle lineStyle = layout.getLineStyle();

        // Line type 127 gets a custom 1-pixel stroke built from the style's cap, join, miter limit
        // and dash pattern; any other type uses the shared width-1 stroke for that type.
        if (lineStyle.getLineType() == 127) {
            return new BasicStroke(1.0f, lineStyle.getEndCap(),
                lineStyle.getLineJoin(), lineStyle.getMiterLimit(),
                lineStyle.getDashArray(), lineStyle.getDashPhase());
        } else {
            return LineStyle.createStroke(1, lineStyle.getLineType());
        }
    }

    protected Stroke plainStroke(LayoutGraph layout, boolean outer) {
        LineStyle lineStyle = layout.getLineStyle();

        // Type 0 returns the style itself as the stroke; any other type gets a type-0 stroke of
        // the style's width rounded to a whole number, so 2.6 gives 3.
        if (lineStyle.getLineType() == 0) {
            return lineStyle;
        } else {
            return LineStyle.createStroke(Math.round(lineStyle.getLineWidth()),
                (byte) 0);
        }
    }
}
