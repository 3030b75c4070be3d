package app.graph.layout;

import app.graph.geom.OrientedBox;
import app.graph.geom.Size2;

/**
 * Places a node label of a given size at a node layout by a model parameter.
 */
public interface NodeLabelModel {
    OrientedBox getLabelPlacement(Size2 size, NodeLayout node, Object parameter);
}
