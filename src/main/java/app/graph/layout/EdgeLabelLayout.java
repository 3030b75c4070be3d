package app.graph.layout;

import app.graph.geom.OrientedBox;

/**
 * Where an edge label stands, and the model parameter that places it.
 */
public interface EdgeLabelLayout {
    OrientedBox getOrientedBox();

    Object getModelParameter();

    void setModelParameter(Object parameter);
}
