package app.graph.ui;

import app.graph.geom.Outline;

/**
 * A node painter that hands out its outlines through wrap.
 */
abstract class PainterAdapter implements NodeConfig {
    /**
     * A copy of the outline, so callers cannot change the painter's own, or an empty outline for
     * none.
     */
    protected Outline wrap(ConfigurableHolder holder, Outline outline) {
        return outline == null ? new Outline() : new Outline(outline);
    }
}
