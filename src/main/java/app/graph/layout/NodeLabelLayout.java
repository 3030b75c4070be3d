package app.graph.layout;

import app.graph.geom.OrientedBox;

/**
 * Where a node label stands, and the model parameter that places it.
 */
public interface NodeLabelLayout {
    OrientedBox getOrientedBox();

    Object getModelParameter();

    void setModelParameter(Object parameter);
}
