package P.d;

import app.graph.geom.PointDouble;

/** A place on a node: fractions of the node's width and height from its center. */
final class PortPlace {
    final double fx;
    final double fy;

    PortPlace(double fx, double fy) {
        this.fx = fx;
        this.fy = fy;
    }

    /** The place on the node's outline in the same direction; the center stays. */
    PortPlace onOutline() {
        double m = Math.max(Math.abs(fx), Math.abs(fy));
        return m == 0 ? this : new PortPlace(fx * 0.5 / m, fy * 0.5 / m);
    }

    /**
     * This place; a place at the center takes the direction of the end point (an offset from the
     * center of the frame) onto the outline.
     */
    PortPlace orTowards(NodeFrame frame, PointDouble end) {
        if (fx != 0 || fy != 0) {
            return this;
        }
        return new PortPlace(end.x / frame.frame.getWidth(), end.y / frame.frame.getHeight()).onOutline();
    }
}
