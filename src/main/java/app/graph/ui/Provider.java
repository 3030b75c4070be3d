package app.graph.ui;

/**
 * Interface with a single provide method returning a ProvidedObject.
 */
public interface Provider
{
    ProvidedObject
            provide();
}
