package app.graph.layout;

import app.graph.geom.OrientedBox;

/**
 * Where a node label stands, and the model parameter that places it.
 */
public interface NodeLabelLayout {
    OrientedBox getOrientedBox();

    /** The model that places a label of a given size at a node by a model parameter. */
    NodeLabelModel getLabelModel();

    Object getModelParameter();

    void setModelParameter(Object parameter);
}
