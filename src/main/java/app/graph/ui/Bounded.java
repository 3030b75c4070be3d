package app.graph.ui;

import java.awt.Rectangle;

/**
 * Something that covers an area.
 */
interface Bounded {
    Rectangle getBounds();
}
