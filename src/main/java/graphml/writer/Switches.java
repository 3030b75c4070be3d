package graphml.writer;

/**
 * Switches of the writers' control flow.
 */
public final class Switches {
    static boolean enabled;

    private Switches() {
    }
}
