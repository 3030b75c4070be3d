package app.graph.ui;

/**
 * Holds the switch for the alternative branches; where a file names Flags as a realizer, it is a
 * Component2.
 */
public final class Flags {
    static boolean TOGGLE;

    private Flags() {
    }
}
