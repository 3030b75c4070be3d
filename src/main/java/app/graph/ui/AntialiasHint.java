package app.graph.ui;

/**
 * The antialias nesting level kept in a graphics' rendering hints.
 */
final class AntialiasHint {
    final int level;

    AntialiasHint(int level) {
        this.level = level;
    }
}
