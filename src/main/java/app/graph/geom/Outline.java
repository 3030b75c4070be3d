package app.graph.geom;

import java.awt.Shape;
import java.awt.geom.Path2D;

/**
 * The outline of a painted item, for hit tests and hover highlights.
 */
public class Outline extends Path2D.Double {
    public Outline() {
    }

    public Outline(Shape shape) {
        super(shape);
    }
}
