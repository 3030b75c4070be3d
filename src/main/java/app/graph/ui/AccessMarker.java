package app.graph.ui;

/**
 * Marks a constructor as reachable from outside its class; it is never made.
 */
final class AccessMarker {
    private AccessMarker() {
    }
}
