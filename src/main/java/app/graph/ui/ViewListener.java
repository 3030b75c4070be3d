/*
 * A Drawable that can also be handed a Container through handle.
 */
package app.graph.ui;

import java.awt.Container;

public interface ViewListener extends Drawable {
    void handle(Container r);
}
