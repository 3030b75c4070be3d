package app.graph.ui;

import java.awt.RenderingHints;

/**
 * The rendering hint key under which AntialiasLevel keeps its nesting level.
 */
final class AntialiasLevelKey extends RenderingHints.Key {
    AntialiasLevelKey() {
        super(1765);
    }

    public boolean isCompatibleValue(Object o) {
        return o instanceof AntialiasHint;
    }
}
