package app.graph.layout;

import app.graph.geom.OrientedBox;
import app.graph.geom.Size2;

/**
 * Places an edge label of a given size on an edge path, between the layouts of its end nodes, by a
 * model parameter.
 */
public interface EdgeLabelModel {
    OrientedBox getLabelPlacement(Size2 size, EdgeLayout path, NodeLayout source, NodeLayout target,
                                  Object parameter);
}
