package app.graph.layout;

import app.graph.geom.OrientedBox;

/**
 * Where an edge label stands, and the model parameter that places it.
 */
public interface EdgeLabelLayout {
    OrientedBox getOrientedBox();

    /** The model that places a label of a given size on an edge path by a model parameter. */
    EdgeLabelModel getLabelModel();

    Object getModelParameter();

    void setModelParameter(Object parameter);
}
