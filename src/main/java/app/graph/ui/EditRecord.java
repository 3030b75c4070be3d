package app.graph.ui;

/**
 * An entry that an EditRegistry keeps in its handler and passes to its listener.
 */
public interface EditRecord {
}
