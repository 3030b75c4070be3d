package app.graph.ui;

import app.graph.geom.PointDouble;

/**
 * An item of a node's children that becomes a drawable placed relative to an origin.
 */
interface ChildItem {
    Drawable resolve(NodeChildren children, PointDouble origin);
}
