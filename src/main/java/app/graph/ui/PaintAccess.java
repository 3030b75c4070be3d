package app.graph.ui;

/**
 * Gives a GraphPainter the form of an IndexedPainter.
 */
final class PaintAccess {
    private PaintAccess() {
    }

    static IndexedPainter indexed(GraphPainter painter) {
        return new PaintDelegate(painter, null);
    }
}
