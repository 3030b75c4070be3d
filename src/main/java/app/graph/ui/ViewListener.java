package app.graph.ui;

/**
 * A drawable that can also be handed a container.
 */
public interface ViewListener extends Drawable {
    void handle(Container r);
}
