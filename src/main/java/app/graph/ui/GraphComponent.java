package app.graph.ui;

import P.reflect.ChildIterator;
import P.reflect.EdgeIterator;
import app.graph.LineStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.undo.AbstractUndoableEdit;

/**
 * The Swing view of a GraphView: a canvas showing the graph at a zoom around a center point.
 */
public class GraphComponent extends JPanel implements UpdatableLabelView, ActionHost, Updater {
    /** View pixels scrolled per wheel unit. */
    static final int UNIT_INCREMENT = 10;

    private GraphView graph;
    private double zoom = 1;
    private double viewX;
    private double viewY;
    private final OverviewComponent canvas;
    private final List<Drawable> drawables = new ArrayList<>();
    private TreeNodeEditor nodeEditor;
    private JComponent nodeEditorComponent;
    private final UndoManager undoManager = new UndoManager();

    public GraphComponent(GraphView graph) {
        super(null);
        canvas = new OverviewComponent(this);
        add(canvas);
        setPreferredSize(new Dimension(400, 300));
        setGraph(graph);
        new DragController(this);
        getActionMap().put("startEditing", new CommandAction(this, "startEditing"));
        getActionMap().put("stopEditing", new ModeAction(this, "stopEditing"));
        getActionMap().put("commitEditing", new ActionBinding(this, "commitEditing"));
        getActionMap().put("undo", undoManager.getUndoAction());
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F2"), "startEditing");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ctrl Z"), "undo");
        canvas.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Component2 node = nodeAt(toWorldX(e.getX()), toWorldY(e.getY()));
                if (e.getClickCount() == 2 && node != null && nodeEditor != null) {
                    editNode(node, e);
                }
            }
        });
    }

    /** The realizer of the single selected node, which the editing actions work on. */
    public Object resolve(ActionEvent e) {
        ChildIterator selected = graph.getSelectedNodes();
        return selected.size() == 1 ? graph.nodeRealizerOf(selected.node()) : null;
    }

    /** Code 1 starts editing the target node, with the node editor or else on its label; code 2 commits the editing. */
    public void perform(byte code, Object target) {
        if (code == 1 && target instanceof Component2) {
            Component2 node = (Component2) target;
            if (nodeEditor != null) {
                editNode(node, null);
            } else {
                canvas.editLabel(node.getLabel(), true);
            }
        } else if (code == 2) {
            canvas.stopEditing(true);
            if (nodeEditor != null) {
                nodeEditor.stopCellEditing();
            }
        }
    }

    /** The editor that a double click or the startEditing action lays over a node. */
    public void setNodeEditor(TreeNodeEditor editor) {
        nodeEditor = editor;
        editor.addCellEditorListener(new CellEditorListener() {
            public void editingStopped(ChangeEvent e) {
                endNodeEditing(true);
            }

            public void editingCanceled(ChangeEvent e) {
                endNodeEditing(false);
            }
        });
    }

    /**
     * Lays the node editor's component over the node and hands it the mouse event that started
     * the editing, at the point of the component that the event hits.
     */
    public JComponent editNode(Component2 node, MouseEvent e) {
        endNodeEditing(false);
        nodeEditorComponent = nodeEditor.getNodeCellEditorComponent(this, node, node.getLabelText(), false);
        nodeEditorComponent.putClientProperty(Component2.class, node);
        nodeEditorComponent.setBounds(toViewX(node.getX()), toViewY(node.getY()),
                (int) Math.ceil(node.getWidth() * zoom), (int) Math.ceil(node.getHeight() * zoom));
        canvas.add(nodeEditorComponent);
        nodeEditorComponent.validate();
        nodeEditorComponent.requestFocusInWindow();
        if (e != null) {
            new SelectMouseTool(this, node, nodeEditorComponent).handleMouse(e);
        }
        return nodeEditorComponent;
    }

    /** Removes the node editor's component; with commit the node's label takes the editor's value. */
    private void endNodeEditing(boolean commit) {
        if (nodeEditorComponent == null) {
            return;
        }
        if (commit) {
            commitLabel(((Component2) nodeEditorComponent.getClientProperty(Component2.class)).getLabel(),
                    String.valueOf(nodeEditor.getCellEditorValue()));
        }
        canvas.remove(nodeEditorComponent);
        nodeEditorComponent = null;
        updateView();
    }

    /** Gives the label the text that an editor of the view commits, as an edit that Undo takes back. */
    void commitLabel(GraphLabel label, String text) {
        String old = label.getText();
        label.setText(text);
        undoManager.addEdit(new AbstractUndoableEdit() {
            public void undo() {
                super.undo();
                label.setText(old);
                updateView();
            }
        });
    }

    /** The topmost node realizer that contains the world point, or null. */
    public Component2 nodeAt(double x, double y) {
        Component2 hit = null;
        for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            Component2 node = graph.nodeRealizerOf(nodes.node());
            if (node.contains(x, y)) {
                hit = node;
            }
        }
        return hit;
    }

    /** The view that owns the given event source, which is the view itself or inside it. */
    public static GraphComponent fromSource(Object source) {
        if (source instanceof GraphComponent) {
            return (GraphComponent) source;
        }
        return source instanceof Component
                ? (GraphComponent) SwingUtilities.getAncestorOfClass(GraphComponent.class, (Component) source)
                : null;
    }

    public GraphView getGraph() {
        return graph;
    }

    /** Shows another graph; the view registers with it so the graph's updateLabels repaints it. */
    public void setGraph(GraphView graph) {
        GraphView old = this.graph;
        if (old != null) {
            old.removeLabel(this);
        }
        this.graph = graph;
        if (graph != null) {
            graph.addLabel(this);
        }
        firePropertyChange("Graph2D", old, graph);
        updateView();
    }

    /** The component that paints the graph and receives the mouse. */
    public OverviewComponent getCanvas() {
        return canvas;
    }

    /** Lays out the view's parts anew. */
    public void updateLayout() {
        doLayout();
    }

    public void doLayout() {
        canvas.setBounds(0, 0, getWidth(), getHeight());
    }

    public double getZoom() {
        return zoom;
    }

    /** Zooms around the center; fires "Zoom". */
    public void setZoom(double zoom) {
        Point2D c = getCenter();
        double old = this.zoom;
        this.zoom = zoom;
        setCenter(c.getX(), c.getY());
        firePropertyChange("Zoom", Double.valueOf(old), Double.valueOf(zoom));
    }

    /** The world point at the center of the view. */
    public Point2D getCenter() {
        return new Point2D.Double(viewX + getWidth() / (2 * zoom), viewY + getHeight() / (2 * zoom));
    }

    public void setCenter(double x, double y) {
        setViewPoint(x - getWidth() / (2 * zoom), y - getHeight() / (2 * zoom));
    }

    /** The world point at the top left corner of the view. */
    public Point2D getViewPoint() {
        return new Point2D.Double(viewX, viewY);
    }

    public void setViewPoint(double x, double y) {
        viewX = x;
        viewY = y;
    }

    public double toWorldX(int x) {
        return x / zoom + viewX;
    }

    public double toWorldY(int y) {
        return y / zoom + viewY;
    }

    public int toViewX(double x) {
        return (int) Math.floor((x - viewX) * zoom);
    }

    public int toViewY(double y) {
        return (int) Math.floor((y - viewY) * zoom);
    }

    /** The world rectangle the view shows. */
    public Rectangle2D getVisibleWorldRect() {
        return new Rectangle2D.Double(viewX, viewY, getWidth() / zoom, getHeight() / zoom);
    }

    public void addDrawable(Drawable d) {
        drawables.add(d);
        updateView();
    }

    public void removeDrawable(Drawable d) {
        drawables.remove(d);
        updateView();
    }

    /**
     * Scrolls by amount units or, with block, by amount view sizes: vertically, north for a
     * negative amount, or with horizontal set sideways, east for a positive amount unless east is false.
     */
    public void scroll(int amount, boolean block, boolean horizontal, boolean east, boolean north) {
        double step = block ? (horizontal ? getWidth() : getHeight()) : UNIT_INCREMENT;
        double d = Math.abs(amount) * step / zoom * (north ? -1 : 1);
        if (horizontal) {
            setViewPoint(viewX + (east ? d : -d), viewY);
        } else {
            setViewPoint(viewX, viewY + d);
        }
        updateViewport();
    }

    /** Repaints the view and tells listeners such as an overview that the shown part moved. */
    public void updateViewport() {
        updateView();
        firePropertyChange("Viewport", null, getVisibleWorldRect());
    }

    /** The component whose enabled state marks a repaint during a running animation. */
    public Component getAnimationControl() {
        return canvas;
    }

    /** Sends comp a copy of the event with the given id at the point (x, y) of comp. */
    public void route(Component comp, MouseEvent e, int x, int y, int id) {
        comp.dispatchEvent(new MouseEvent(comp, id, e.getWhen(), e.getModifiersEx(), x, y,
                e.getClickCount(), e.isPopupTrigger(), e.getButton()));
    }

    /** Repaints the whole view. */
    public void updateView() {
        canvas.repaint();
    }

    public void refresh() {
        updateView();
    }

    /** Repaints the view; called off the event thread, it queues the repaint there. */
    public void update() {
        if (SwingUtilities.isEventDispatchThread()) {
            updateView();
        } else {
            SwingUtilities.invokeLater(new DeferredUpdateTask(this));
        }
    }

    public void update(double x, double y, double width, double height) {
        repaintRegion(x, y, width, height);
    }

    /** Repaints the view region that shows the given world rectangle. */
    public void repaintRegion(double x, double y, double width, double height) {
        int vx = toViewX(x);
        int vy = toViewY(y);
        canvas.repaint(vx, vy, toViewX(x + width) - vx + 1, toViewY(y + height) - vy + 1);
    }

    /**
     * Paints the edges, the nodes and the drawables in world coordinates, antialiased at level 1,
     * so a painter may lower and raise the level around its part; each drawable starts in black
     * with a line of width 1.
     */
    void paintGraph(Graphics2D g) {
        AntiAliasingHandlers.DESKTOP.apply(this, g);
        AntialiasLevel.increaseLevel(g);
        g.scale(zoom, zoom);
        g.translate(-viewX, -viewY);
        if (graph != null) {
            for (EdgeIterator edges = graph.edges(); edges.ok(); edges.next()) {
                graph.edgeRealizerOf(edges.edge()).paint(g);
            }
            for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
                graph.nodeRealizerOf(nodes.node()).paint(g);
            }
            for (app.graph.base.ObjectCursor c = graph.getViewListeners(); c.ok(); c.next()) {
                paintDrawable(g, (Drawable) c.current());
            }
        }
        for (Drawable d : drawables) {
            paintDrawable(g, d);
        }
    }

    private static void paintDrawable(Graphics2D g, Drawable d) {
        g.setColor(Color.BLACK);
        g.setStroke(LineStyle.LINE);
        d.paint(g);
    }
}
