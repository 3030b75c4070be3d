package P.d;

import app.graph.geom.Size2;

/**
 * The size limits of a realizer's view.
 */
public interface ViewSource {
    Size2 getMinimumSize();

    Size2 getMaximumSize();
}
