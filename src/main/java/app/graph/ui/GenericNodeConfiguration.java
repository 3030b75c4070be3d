/*
 * Named set of collaborators for one configuration, such as key bindings, layout, painters,
 * selection and cache. All fields are package-private except the public listener, and only the
 * name is fixed at construction.
 */
package app.graph.ui;

import app.graph.layout.Navigator;
import app.graph.ui.tree.TreeListener;

public final class GenericNodeConfiguration {
	final String name;

	KeyBindings keyBindings;
    PositionResolver locator;
    LayoutStrategy layout;
    LayerPainter model;
    ViewTarget view;
    HotSpotPainter painter;
    Renderer renderer;
    Grid grid;
    SelectionModel selection;
    GraphComponent editor;
    Navigator navigator;
    public TreeListener listener;
    SizeProvider overlay;
    NodeVisitor scroller;
    PainterSet painterSet;
    Tooltip tooltip;
    Cache cache;

    GenericNodeConfiguration(String name) {
	this.name = name;
    }
}
