package app.graph.ui;

/**
 * Callback that acts on a diagram holder.
 */
public interface ActionHandler
{
    /**
     * Handles the given diagram holder.
     *
     * @param holder the DiagramHolder object for which the action is requested.
     */
    public void handle(DiagramHolder holder);
}
