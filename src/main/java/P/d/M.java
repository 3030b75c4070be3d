package P.d;

import app.graph.ui.Drawable;

/** Something a view paints, under its short name. */
public interface M extends Drawable {
}
