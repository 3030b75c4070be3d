package app.graph.ui;

/**
 * The hint handlers for antialiasing.
 */
final class AntiAliasingHandlers {
    /** Antialiased shapes with the desktop's font hints. */
    static final HintHandler DESKTOP = new DesktopAntiAliasing(null);

    private AntiAliasingHandlers() {
    }
}
