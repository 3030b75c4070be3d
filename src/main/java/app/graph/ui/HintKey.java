/*
 * Rendering hint key whose values must be GraphHintValue objects or null; create builds such a
 * value, and INSTANCE is the shared key.
 */
package app.graph.ui;

import java.awt.RenderingHints;

final class HintKey extends RenderingHints.Key
{
    public static final RenderingHints.Key INSTANCE = new HintKey();

    protected HintKey()
    {
        // RenderingHints.Key rejects a second key of the same class with the same id, so a second
        // HintKey instance would throw IllegalArgumentException.
        super(1764);
    }

    public boolean isCompatibleValue(Object o)
    {
        return o instanceof GraphHintValue || o == null;
    }

    public static Object create(GraphView graph, PathState pathState)
    {
        return new GraphHintValue(graph, pathState);
    }
}
