package app.graph.ui;

/**
 * Holds the switch for the hot spot branches; node realizers with hot spots are Component2.
 */
public final class HotSpot {
    static boolean ENABLED;

    private HotSpot() {
    }
}
