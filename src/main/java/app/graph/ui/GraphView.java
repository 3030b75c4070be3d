/*
 * Keeps a realizer object for each node and edge of a LayoutContext graph and routes geometry,
 * text, label and selection access through it. Every node and edge made here is a RealizedNode or
 * RealizedEdge that holds its realizer, by default a copy of a graph-wide template, and
 * nodeRealizerOf and edgeRealizerOf read it back by casting. Selection changes over many items are
 * bracketed by firePreEvent and firePostEvent. deleteSelection works through edges and then nodes,
 * offering realizers to an optional RealizerBackup before removing selected parts. Separate lists
 * hold label views (with an active-label fallback), view listeners, selection listeners and graph
 * listeners, and the last two are notified from array snapshots.
 */
package app.graph.ui;

import app.graph.algo.Layouter;
import P.reflect.BranchNode;
import P.reflect.ChildIterator;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import app.graph.base.EdgeList;
import app.graph.base.GraphChangeEvent;
import P.reflect.Node2;
import app.graph.ui.NodeList;
import app.graph.base.ObjectCursor;
import app.graph.base.ObjectList;
import app.graph.geom.OrientedBox;
import app.graph.geom.PointDouble;
import app.graph.layout.EdgeLabelLayout;
import app.graph.layout.EdgeLayout;
import app.graph.layout.LayoutContext;
import app.graph.layout.Navigator;
import app.graph.layout.NodeLabelLayout;
import app.graph.layout.NodeLayout;
import ui.tree.TreeState;
import java.awt.Rectangle;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

/**
 *  Graph that keeps a realizer for every node and edge and manages
 *  selection, label views and listeners.
 */
public class GraphView extends LayoutContext
{
    /**
     * Mask with no bits set: passed to layoutEdge it resets the edge, restores nothing and clears
     * both port candidates.
     */
    public static final int BITS_NONE = 0x00;

    /**
     * Single-bit flags for the layoutEdge mask, so they combine with OR; for example FLAG_BENDS |
     * FLAG_LAYOUT is 0x12 and restores bends, end points and port candidates.
     */
    public static final int FLAG_BENDS = 0x02;
    public static final int FLAG_PORTS = 0x04;
    public static final int FLAG_LAYOUT = 0x10;
    public static final int FLAG_ALL = 0x20;

    /**
     * Used as the width and height of the starting rectangle in the bounding-box methods;
     * java.awt.Rectangle treats a negative size as empty.
     */
    public static final int INVALID = -1;

    /**
     * Template node realizer: createDefaultNode and the createNode...At methods give each new node
     * its own createCopy() of it, so replacing it with setNodeRealizer affects only nodes made
     * later.
     */
    private Component2 nodeRealizer;
    /**
     * Template edge realizer, copied the same way by createDefaultEdge and createEdgeBetween.
     */
    private LayoutGraph edgeRealizer;

    /**
     * LabelView objects in insertion order; the first one is the fallback that getActiveLabel
     * returns when no label was set as active.
     */
    private ObjectList labels;

    /**
     * Drawable view listeners; this class only stores them and hands them out through
     * getViewListeners.
     */
    private ObjectList viewListeners;
    /**
     * Label set through setActiveLabel; null makes getActiveLabel fall back to the first entry of
     * labels.
     */
    private LabelView activeLabel;

    private URL url;

    /**
     * Supplies the child graph of a node; prepare uses it to recurse into nested graphs, and while
     * it is null no recursion happens.
     */
    private TreeState decorator;

    /**
     * Optional target of backupNodeRealizers and backupEdgeRealizers; while it is null those
     * methods do nothing.
     */
    private RealizerBackup realizerBackup;

    /**
     * Selection listeners (TreeContext) and graph listeners (GraphListener); both are dispatched
     * from array snapshots so a listener may add or remove listeners during a callback.
     */
    private ArrayList selectionListeners;
    private ArrayList graphListeners;

    /**
     * Returns a new DefaultRealizerFactory on each call, typed as the algo Layouter.
     */
    protected Layouter createInputMode() {
        return new DefaultRealizerFactory();
    }

    /**
     *  Creates a new graph with default realizers.
     */
    public GraphView() {
        // A fresh graph starts with newly built default realizer templates rather than copies of
        // another graph's.
        initRealizers(new DefaultNodeRealizer(), new DefaultEdgeRealizer());
    }

    /**
     *  Creates a graph as a copy of <code>original</code>.
     *
     * @param original the graph to copy.
     */
    public GraphView(GraphView original) {
        // Copies every node of the original by passing its full node cursor to the scoped
        // constructor.
        this(original, original.nodes());
    }

    /**
     *  Creates a graph as a copy of <code>original</code> for the given nodes.
     *
     * @param original the graph to copy.
     * @param nodeScope a cursor over the nodes to copy.
     */
    public GraphView(GraphView original, ObjectCursor nodeScope) {
        // The base class copies the structure restricted to nodeScope; the templates are then
        // copies of the original's rather than shared references.
        super(original, nodeScope);

        initRealizers(original.nodeRealizer.createCopy(),
                original.edgeRealizer.createCopy());
    }

    /**
     * Both constructors end here. It builds new empty label and listener lists, so a copied graph
     * shares no labels or listeners with its original; url, decorator, realizerBackup and
     * activeLabel stay null.
     */
    private void initRealizers(Component2 defaultNode, LayoutGraph defaultEdge) {
        nodeRealizer = defaultNode;
        edgeRealizer = defaultEdge;

        labels = new ObjectList();

        viewListeners = new ObjectList();

        selectionListeners = new ArrayList<>();
        graphListeners = new ArrayList<>();
    }

    @Override
    public BranchNode copy() {
        // The copy is a GraphView made by the copy constructor over all nodes, so its realizer
        // templates are copies too.
        return new GraphView(this);
    }

    @Override
    public BranchNode newInstance() {
        // Returns an empty graph with default templates, not copies of this graph's templates.
        return new GraphView();
    }

    public void reconnectEdge(Edge edge, Node2 source, Edge sourceEdge, int srcIndex,
                              Node2 target, Edge targetEdge, int trgIndex) {
        // Once the base class has reconnected the edge, its realizer is marked invalid; the call
        // is skipped when the edge has no realizer.
        super.reconnectEdge(edge, source, sourceEdge, srcIndex, target, targetEdge, trgIndex);
        LayoutGraph realizer = edgeRealizerOf(edge);
        if (realizer != null) {
            realizer.invalidate();
        }
    }

    public void updateEdgeEnds(Edge edge, Node2 source, Node2 target) {
        // Same as reconnectEdge: the base class moves the ends first, then the realizer, if any,
        // is invalidated.
        super.updateEdgeEnds(edge, source, target);
        LayoutGraph realizer = edgeRealizerOf(edge);
        if (realizer != null) {
            realizer.invalidate();
        }
    }

    /**
     * Resets the specified edge and restores parts of its previous state
     * according to the provided bitmask.
     * <BR>
     * The following bits may be combined (i.e. OR'ed) with each other:
     * <BR><BR>
     * FLAG_BENDS    - restore bends and end points <BR>
     * FLAG_PORTS    - restore label positions <BR>
     * FLAG_LAYOUT   - restore port candidates, otherwise they are cleared <BR>
     * FLAG_ALL      - restore source and target arrows <BR>
     * @param mask the edge realizer bits
     */
    public void layoutEdge(Edge edge, int mask) {
        // Each flag is tested on its own bit, so any combination of the four flags is decoded
        // independently and other bits are ignored.
        boolean portsRestored = (mask & FLAG_PORTS) == FLAG_PORTS;
        boolean edgeLayoutRestored = (mask & FLAG_LAYOUT) == FLAG_LAYOUT;
        boolean bendsRestored = (mask & FLAG_BENDS) == FLAG_BENDS;
        boolean allRestored = (mask & FLAG_ALL) == FLAG_ALL;

        // This local shadows the template field; it is the edge's own realizer, and every write
        // below goes to this object.
        LayoutGraph edgeRealizer = edgeRealizerOf(edge);

        // save label positions if needed
        OrientedBox[] portPoints = null;
        // Label boxes are saved by index before the reset so each label can later be placed back
        // at the box it had.
        if (portsRestored) {
            portPoints = new OrientedBox[edgeRealizer.labelCount()];
            for (int i = 0, srcPortCount = portPoints.length; i < srcPortCount; ++i) {
                portPoints[i] = edgeRealizer.getLabel(i).getOrientedBox();
            }
        }
        // Ports, end points and arrows are read whatever the mask, but each is written back only
        // under its own flag.
        EdgeHandle sourcePort = EdgeHandle.getSourcePort(edgeRealizer);
        EdgeHandle targetPort = EdgeHandle.getTargetPort(edgeRealizer);

        PointDouble sp = edgeRealizer.getSourcePoint();
        PointDouble tp = edgeRealizer.getTargetPoint();

        // The saved entries are the Bend objects themselves, which are reinserted after the reset.
        Bend[] bends = null;
        if (bendsRestored) {
            bends = new Bend[edgeRealizer.bendCount()];
            for (int i = 0; i < bends.length; ++i) {
                bends[i] = edgeRealizer.getBend(i);
            }
        }
        final ShapeRenderer sourceArrow = edgeRealizer.getSourceArrow();
        final ShapeRenderer targetArrow = edgeRealizer.getTargetArrow();

        // Reset happens between saving and restoring; the restore steps then act on the realizer
        // fetched before this call.
        resetEdge(edge);

        if (allRestored) {
            edgeRealizer.setSourceArrow(sourceArrow);
            edgeRealizer.setTargetArrow(targetArrow);
        }

        if (bendsRestored) {
            // Bends are reinserted in their old order: for saved b0, b1, b2, b0 goes in after
            // null, then b1 after b0 and b2 after b1. With no saved bends nothing is cleared, so
            // whatever the reset left stays.
            if (bends.length > 0) {
                edgeRealizer.clearBends();
                edgeRealizer.insertBend(bends[0], null, LayoutGraph.AFTER);
                for (int i = 1; i < bends.length; ++i) {
                    edgeRealizer.insertBend(bends[i], bends[i - 1], LayoutGraph.AFTER);
                }
            }
            // End points are restored only together with bends, after the bends are back in place.
            edgeRealizer.setSourcePoint(sp);
            edgeRealizer.setTargetPoint(tp);
        }

        // recover port candidates only if requested
        if (edgeLayoutRestored) {
            EdgeHandle.setSourcePort(sourcePort, edgeRealizer);
            EdgeHandle.setTargetPort(targetPort, edgeRealizer);
        } else {
            EdgeHandle.setTargetPort(null, edgeRealizer);
            EdgeHandle.setSourcePort(null, edgeRealizer);
        }

        // Labels are matched by index, so this relies on the reset realizer still having at least
        // as many labels as were saved; each gets a new model parameter built from its old box.
        if (portsRestored) {
            for (int i = 0, srcPortCount = portPoints.length; i < srcPortCount; ++i) {
                EdgeLabel label = edgeRealizer.getLabel(i);
                label.setModelParameter(label.createModelParameter(portPoints[i]));
            }
        }
    }

    /** The link to the model graph: this graph is its own model. */
    public app.layout.Layouter getLayouter() {
        // The returned Layouter is a lambda that hands back this graph itself.
        return () -> this;
    }

    public void setDecorator(TreeState value) {
        decorator = value;
    }

    public TreeState getDecorator() {
        return decorator;
    }

    /**
     *  Creates an edge with default edge realizer between the specified nodes.
     *
     * @param source the node that is the source of the edge.
     * @param target the node that is the target of the edge.
     */
    public Edge createDefaultEdge(Node2 source, Node2 target) {
        // Each edge gets its own copy of the template realizer, with no reference edges and both
        // styles 0.
        return createEdgeWith(source, target, edgeRealizer.createCopy());
    }

    /**
     * Creates an edge with the specified edge realizer between the specified nodes.
     *
     * @param source the node that is the source of the edge
     * @param target the node that is the target of the edge
     * @param realizer the realizer for the new edge
     * @return the newly created edge
     */
    public Edge createEdgeWith(Node2 source, Node2 target, LayoutGraph realizer) {
        // No reference edges and styles 0; the given realizer is used as is, not copied.
        return createEdge(source, null, target, null, 0, 0, realizer);
    }

    /**
     *  Creates an edge with a copy of the default edge realizer between
     *  the specified nodes.
     *
     * @param source the node that is the source of the edge
     * @param sourceRef reference edge at the source node
     * @param target the node that is the target of the edge
     * @param targetRef reference edge at the target node
     */
    public Edge createEdgeBetween(Node2 source, Edge sourceRef, Node2 target,
                                   Edge targetRef, int sourceStyle, int targetStyle)
    {
        // Same as createEdge, but with a fresh copy of the template realizer.
        return createEdge(source, sourceRef, target, targetRef, sourceStyle,
                targetStyle, edgeRealizer.createCopy());
    }

    /**
     *  Creates an edge with the given realizer between the specified nodes.
     *
     * @param source the node that is the source of the edge
     * @param sourceRef reference edge at the source node
     * @param target the node that is the target of the edge
     * @param targetRef reference edge at the target node
     * @param realizer the realizer of the new edge
     */
    public Edge createEdge(Node2 source, Edge sourceRef, Node2 target,
                              Edge targetRef, int sourceStyle, int targetStyle,
                              LayoutGraph realizer)
    {
        // The RealizedEdge is built around the given realizer; the change event is constructed and
        // fired only when hasEventListeners() is true.
        RealizedEdge edge = new RealizedEdge(this,
                source, sourceRef, target, targetRef,
                sourceStyle, targetStyle, realizer);

        if (hasEventListeners()) {
            fireGraphChange(new GraphChangeEvent(this, (byte) 1, edge));
        }
        return edge;
    }

    /**
     *  Creates a node with a copy of the default node realizer.
     */
    public Node2 createDefaultNode() {
        // The node receives a fresh copy of the template realizer.
        return createNode(nodeRealizer.createCopy());
    }

    /**
     * Creates a node with default node realizer at the location specified by
     * the center coordinate.
     * @param centerX the center x-coordinate of the new node
     * @param centerY the center y-coordinate of the new node
     * @return the newly created node
     */
    public Node2 createNodeAt(double centerX, double centerY) {
        Component2 realizer = nodeRealizer.createCopy();
        // The copy is centered before the node is created, so the node exists at its final
        // position from the start.
        realizer.setCenter(centerX, centerY);
        return createNode(realizer);
    }

    /**
     * Creates a labeled node with default node realizer at the location
     * specified by the center coordinate.
     * @param centerX    the center x-coordinate of the new node
     * @param centerY    the center y-coordinate of the new node
     * @param labelText  the node label
     * @return the newly created node
     */
    public Node2 createLabeledNodeAt(double centerX, double centerY, String labelText)
    {
        Component2 realizer = nodeRealizer.createCopy();
        realizer.setCenter(centerX, centerY);
        realizer.setLabelText(labelText);
        return createNode(realizer);
     }

    /**
     * Creates a labeled node with default node realizer, the given size
     * and the given center.
     * @param x     the center x-coordinate of the node
     * @param y     the center y-coordinate of the node
     * @param w     the width of the node
     * @param h     the height of the node
     * @param labelText  the node label
     * @return the newly created node
     */
    public Node2 createNodeWithSizeAndLabel(double x, double y, double w, double h, String labelText)
    {
        Component2 realizer = nodeRealizer.createCopy();
        // setSize comes before setCenter, so the centering call sees the final width and height.
        realizer.setSize(w, h);
        realizer.setCenter(x, y);
        realizer.setLabelText(labelText);
        return createNode(realizer);
     }

    /**
     *  Creates a new node with the specified realizer
     *  and returns the node.
     *
     * @param nodeRealizer the realizer of the new node.
     */
    public Node2 createNode(Component2 nodeRealizer) {
        // As with edges, the change event is built and fired only when hasEventListeners() is
        // true.
        RealizedNode node = new RealizedNode(this, nodeRealizer);

        if (hasEventListeners()) {
            fireGraphChange(new GraphChangeEvent(this, (byte) 0, node));
        }
        return node;
    }

    public Rectangle getBoundingBox() {
        // Starts empty at (0,0) with size INVALID; a graph with no nodes and no edges returns this
        // rectangle unchanged.
        Rectangle rect = new Rectangle(0, 0, INVALID, INVALID);

        for (ChildIterator nodes = nodes(); nodes.ok(); nodes.next()) {
            // Each node realizer and then each edge realizer extends the same rectangle through
            // calcUnionRect.
            nodeRealizerOf(nodes.node()).calcUnionRect(rect);
        }
        for (EdgeIterator edges = edges(); edges.ok(); edges.next()) {
            edgeRealizerOf(edges.edge()).calcUnionRect(rect);
        }
        return rect;
    }

    public Rectangle getBoundingBoxOfType(byte layerId) {
        Rectangle rect = new Rectangle(0, 0, INVALID, INVALID);

        for (ChildIterator nodes = nodes(); nodes.ok(); nodes.next()) {
            // Node realizers receive the layer id and filter inside calcUnionRect; edges are
            // filtered here by comparing getLayer() with layerId.
            nodeRealizerOf(nodes.node()).calcUnionRect(rect, layerId);
        }
        for (EdgeIterator edges = edges(); edges.ok(); edges.next()) {
            LayoutGraph realizer = edgeRealizerOf(edges.edge());
            if (realizer.getLayer() == layerId) {
                realizer.calcUnionRect(rect);
            }
        }
        return rect;
    }

    public void setLayer(byte layerId) {
        // Every node realizer and every edge realizer is set to the same layer id.
        for (ChildIterator nodes = nodes(); nodes.ok(); nodes.next()) {
            nodeRealizerOf(nodes.node()).setLayer(layerId);
        }
        for (EdgeIterator edges = edges(); edges.ok(); edges.next()) {
            edgeRealizerOf(edges.edge()).setLayer(layerId);
        }
    }

    public Rectangle moveTo(double x, double y) {
        // The shift is the target minus the current corner: with bounds at (10,20) and a target of
        // (100,50), dx is 90 and dy is 30, and all nodes and all bends move by that.
        Rectangle bb = getBoundingBox();
        double dx = x - bb.getX();
        double dy = y - bb.getY();
        moveNodes(nodes(), dx, dy);
        moveBends(getEdgeCursor(), dx, dy);

        // The returned box keeps the old size and takes the target as its corner, truncated to
        // int, so (100.7, 50.2) becomes (100, 50).
        bb.setLocation((int) x, (int) y);
        return bb;
    }

    /**
     * Returns a cursor for all bend points of all edges in this graph.
     * @return a cursor for all bend points of all edges in this graph.
     */
    public BendCursor getEdgeCursor() {
        // A new AllBendsCursor is built on every call.
        return new AllBendsCursor(this);
    }

    /**
     * Changing the template does not touch nodes that already exist, because each holds its own
     * realizer.
     */
    public void setNodeRealizer(Component2 nodeRealizer) {
        this.nodeRealizer = nodeRealizer;
    }

    public void setEdgeRealizer(LayoutGraph edgeRealizer) {
        this.edgeRealizer = edgeRealizer;
    }

    public Component2 getNodeRealizer() {
        return this.nodeRealizer;
    }

    public LayoutGraph getEdgeRealizer() {
        return this.edgeRealizer;
    }

    /**
     * Only nodes created by this class qualify: any other Node2 makes the cast throw
     * ClassCastException. edgeRealizerOf has the same rule for RealizedEdge.
     */
    public Component2 nodeRealizerOf(Node2 node) {
        return ((RealizedNode) node).realizer;
    }

    public LayoutGraph edgeRealizerOf(Edge edge) {
        return ((RealizedEdge) edge).realizer;
    }

    public void replaceNodeRealizer(Node2 node, Component2 nr) {
        Component2 oldNr = ((RealizedNode) node).realizer;
        // The new realizer is bound to the node before it is stored, and listeners then get both
        // the old and the new realizer under the property "realizer".
        nr.setNode(node);
        ((RealizedNode) node).realizer = nr;
        fireGraphEvent(node, "realizer", oldNr, nr);
    }

    public void replaceEdgeRealizer(Edge edge, LayoutGraph er) {
        // Same order as replaceNodeRealizer: bind the edge to the new realizer, store it, then
        // fire the event with old and new values.
        LayoutGraph oldEr = ((RealizedEdge) edge).realizer;
        er.setEdge(edge);
        ((RealizedEdge) edge).realizer = er;
        fireGraphEvent(edge, "realizer", oldEr, er);
    }


    public NodeLayout asNodeItem(Node2 node) {
        // The realizer itself serves as the layout item, so layout writes through it change what
        // the graph draws.
        return nodeRealizerOf(node);
    }

    public EdgeLayout asEdgeItem(Edge edge) {
        return edgeRealizerOf(edge);
    }


    /**
     * Builds a new array holding the labels in realizer index order; an unlabeled node gives an
     * empty array.
     */
    public NodeLabelLayout[] getNodeLabels(Node2 node) {
        Component2 nr = nodeRealizerOf(node);
        NodeLabelLayout[] labels = new NodeLabelLayout[nr.labelCount()];
        for (int i = 0; i < labels.length; ++i) {
            labels[i] = nr.getLabel(i);
        }
        return labels;
    }

    public EdgeLabelLayout[] getEdgeLabels(Edge edge) {
        LayoutGraph er = edgeRealizerOf(edge);
        EdgeLabelLayout[] labels = new EdgeLabelLayout[er.labelCount()];
        for (int i = 0; i < labels.length; ++i) {
            labels[i] = er.getLabel(i);
        }
        return labels;
    }

    public Node2 getNodeOf(NodeLabelLayout label) {
        // The label must be a NodeLabel, or the cast throws; getEdgeOf likewise needs an
        // EdgeLabel.
        return ((NodeLabel) label).getNode();
    }

    public Edge getEdgeOf(EdgeLabelLayout label) {
        return ((EdgeLabel) label).getEdge();
    }


    /**
     *  Returns <code>false</code> as soon as any node, edge, label, port
     *  or bend is selected.
     */
    public boolean canDeleteSelection() {

        // Returns true only when nothing at all is selected. Nodes are checked before edges, and
        // for each node the node itself, then its labels, then its ports.
        for (ChildIterator nc = nodes(); nc.ok(); nc.next()) {
            Node2 node = nc.node();

            if (isNodeSelected(node)) {
                return false;
            }

            Component2 np = nodeRealizerOf(node);

            for (int i = 0; i < np.labelCount(); i++) {
                if (isLabelSelected(np.getLabel(i))) {
                    return false;
                }
            }
            // Ports are iterated only when there are any; the same guard is used for bends below.
            if (np.portCount() > 0) {
                for (Iterator it = np.ports(); it.hasNext(); ) {
                    if (isPortSelected((EdgeHandle) it.next())) {
                        return false;
                    }
                }
            }
        }

        for (EdgeIterator ec = edges(); ec.ok(); ec.next()) {
            Edge ed = ec.edge();

            if (isEdgeSelected(ed)) {
                return false;
            }

            LayoutGraph lg = edgeRealizerOf(ed);

            if (lg.bendCount() > 0) {
                for (BendCursor bc = lg.bends(); bc.ok(); bc.next()) {
                    if (isBendSelected(bc.bend())) {
                        return false;
                    }
                }
            }
            for (int i = 0; i < lg.labelCount(); i++) {
                if (isLabelSelected(lg.getLabel(i))) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     *  Returns whether or not there is exactly one selected node or bend
     *  in the graph.
     */
    public boolean hasSingleSelectedItem() {
        // Selected edges and labels are not counted: one selected node and no selected bends gives
        // true, while one node and one bend gives 2 and false.
        return getSelectedNodes().size() + getSelectedBends().size() == 1;
    }

    public ChildIterator getSelectedNodes() {
        // The result is a snapshot taken at call time, so later selection changes do not alter it.
        NodeList c = new NodeList();
        for (ChildIterator tc = nodes(); tc.ok(); tc.next()) {
            Node2 node = tc.node();
            if (isNodeSelected(node)) {
                c.append(node);
            }
        }
        return c.nodes();
    }

    public EdgeIterator getSelectedEdges() {
        EdgeList c = new EdgeList();
        for (EdgeIterator tc = edges(); tc.ok(); tc.next()) {
            Edge ed = tc.edge();
            if (isEdgeSelected(ed)) {
                c.append(ed);
            }
        }
        return c.edges();
    }


    public ObjectCursor getSelectedLabels() {
        ObjectList labels = new ObjectList();

        // Edge labels are collected first and node labels after them.
        for (EdgeIterator ec = edges(); ec.ok(); ec.next()) {
            LayoutGraph lg = edgeRealizerOf(ec.edge());

            for (int i = 0; i < lg.labelCount(); i++) {
                EdgeLabel label = lg.getLabel(i);
                if (isLabelSelected(label)) {
                    labels.add(label);
                }
            }
        }
        for (ChildIterator nc = nodes(); nc.ok(); nc.next()) {
            Component2 nr = nodeRealizerOf(nc.node());
            for (int i = 0; i < nr.labelCount(); i++) {
                NodeLabel label = nr.getLabel(i);
                if (isLabelSelected(label)) {
                    labels.add(label);
                }
            }
        }
        return labels.cursor();
    }

    public BendCursor getSelectedBends() {
        BendList c = new BendList();
        for (BendCursor bc = getEdgeCursor(); bc.ok(); bc.next()) {
            Bend bend = bc.bend();
            if (isBendSelected(bend)) {
                c.append(bend);
            }
        }
        return c.bends();
    }

    /** Clears the whole selection, in the graphs of the groups as well, before a run selects anew. */
    public void prepare() {
        unselectAll();
        // The decorator is tested in the loop condition, so with a null decorator the loop body
        // never runs; otherwise each child graph is cleared recursively, depth first.
        for (ChildIterator nc = nodes(); decorator != null && nc.ok(); nc.next()) {
            GraphView inner = decorator.getChildGraph(nc.node());
            if (inner != null) {
                inner.prepare();
            }
        }
    }

    public void unselectAll() {
        // Node, label, port, edge and bend selection is all cleared inside a single pre/post event
        // pair.
        firePreEvent();

        for (ChildIterator nc = nodes(); nc.ok(); nc.next()) {
            Node2 node = nc.node();
            setSelected(node, false);

            Component2 np = nodeRealizerOf(node);
            for (int i = 0; i < np.labelCount(); i++) {
                NodeLabel label = np.getLabel(i);
                setLabelSelected(label, false);
            }
            if (np.portCount() > 0) {
                for (Iterator it = np.ports(); it.hasNext(); ) {
                    setPortSelected((EdgeHandle) it.next(), false);
                }
            }
        }

        for (EdgeIterator ec = edges(); ec.ok(); ec.next()) {
            Edge ed = ec.edge();
            setSelected(ed, false);

            LayoutGraph lg = edgeRealizerOf(ed);
            for (int i = 0; i < lg.labelCount(); i++) {
                EdgeLabel label = lg.getLabel(i);
                setLabelSelected(label, false);
            }
            // Bends are cleared here through each edge's own cursor, not through getEdgeCursor.
            for (BendCursor bc = lg.bends(); bc.ok(); bc.next()) {
                Bend b = bc.bend();
                setBendSelected(b, false);
            }
        }
        firePostEvent();
    }

    public void unselectNodes() {
        // Only nodes are cleared; edges, labels, ports and bends keep their state.
        firePreEvent();

        for (ChildIterator nc = nodes(); nc.ok(); nc.next()) {
            Node2 node = nc.node();
            setSelected(node, false);
        }

        firePostEvent();
    }

    public void unselectEdges() {
        firePreEvent();

        for (EdgeIterator ec = edges(); ec.ok(); ec.next()) {
            Edge ed = ec.edge();
            setSelected(ed, false);
        }
        firePostEvent();
    }

    public void unselectBends() {
        firePreEvent();
        for (BendCursor bc = getEdgeCursor(); bc.ok(); bc.next()) {
            Bend b = bc.bend();
            setBendSelected(b, false);
        }
        firePostEvent();
    }

    /**
     *  Unselects all node and edge labels.
     */
    public void unselectNodesAndEdges() {
        // Clears node labels and edge labels while leaving the nodes and edges themselves selected
        // or not as they were.
        firePreEvent();
        for (ChildIterator nc = nodes(); nc.ok(); nc.next()) {
            Component2 np = nodeRealizerOf(nc.node());

            for (int i = 0; i < np.labelCount(); i++) {
                NodeLabel label = np.getLabel(i);
                setLabelSelected(label, false);
            }
        }

        for (EdgeIterator ec = edges(); ec.ok(); ec.next()) {
            LayoutGraph lg = edgeRealizerOf(ec.edge());
            for (int i = 0; i < lg.labelCount(); i++) {
                EdgeLabel label = lg.getLabel(i);
                setLabelSelected(label, false);
            }
        }
        firePostEvent();
    }

    /**
     *  Unselects the ports of all nodes.
     */
    public void unselectNodeLabels() {
        // Despite the name, only port selection changes here; labels are left as they are.
        firePreEvent();

        for (ChildIterator nc = nodes(); nc.ok(); nc.next()) {
            Component2 np = nodeRealizerOf(nc.node());

            if (np.portCount() > 0) {
                for (Iterator it = np.ports(); it.hasNext(); ) {
                    setPortSelected((EdgeHandle) it.next(), false);
                }
            }
        }
        firePostEvent();
    }

    public void moveNodes(ChildIterator nodes, double offsetX, double offsetY) {
        // The cursor is rewound first, so its earlier position does not matter, and it is
        // exhausted when the loop ends.
        nodes.toFirst();
        while (nodes.ok()) {
            nodeRealizerOf(nodes.node()).moveBy(offsetX, offsetY);

            nodes.next();
        }
    }

    public void moveBends(BendCursor bends, double offsetX, double offsetY) {
        // Bends are rewound and moved the same way; in moveTo this moves only bends, not the edge
        // end points directly.
        bends.toFirst();
        while (bends.ok()) {
            bends.bend().moveBy(offsetX, offsetY);
            bends.next();
        }
    }

    public void deleteSelection() {
        // The pre/post pair is fired only when event listeners exist, and the flag is read once so
        // both ends of the pair agree.
        boolean undoReady = hasEventListeners();

        if (undoReady) {
            firePreEvent();
        }

        try {
            // Edges are handled before nodes, so selected bends, labels and edges go first.
            for (EdgeIterator ec = edges(); ec.ok(); ec.next()) {
                Edge ed = ec.edge();

                boolean bendSelected = false;
                LayoutGraph lg = edgeRealizerOf(ed);

                for (BendCursor bc = lg.bends(); bc.ok(); bc.next()) {
                    if (isBendSelected(bc.bend())) {
                        bendSelected = true;
                        break;
                    }
                }

                boolean labelSelected = false;
                for (int i = 0; i < lg.labelCount(); i++) {
                    if (isLabelSelected(lg.getLabel(i))) {
                        labelSelected = true;
                        break;
                    }
                }

                if (bendSelected || labelSelected) {
                    EdgeList edgeSelection = new EdgeList(ed);
                    // Before the realizer is changed, the one edge is offered to the backup, which
                    // does nothing when realizerBackup is null.
                    backupEdgeRealizers(edgeSelection.edges());

                    // The realizer is read again after the backup so the removals act on whatever
                    // realizer the edge holds at this point.
                    lg = edgeRealizerOf(ed);

                    for (BendCursor bc = lg.bends(); bc.ok(); bc.next()) {
                        Bend b = bc.bend();
                        if (isBendSelected(b)) {
                            lg.removeBend(b);
                        }
                    }

                    // Labels are removed by descending index so a removal never shifts an index
                    // still to be visited: with 0 and 2 selected out of 0..2, index 2 goes first,
                    // then index 0.
                    for (int i = lg.labelCount(); i-- > 0;) {
                        EdgeLabel label = lg.getLabel(i);
                        if (isLabelSelected(label)) {
                            lg.removeLabel(i);
                        }
                    }
                }

                // A selected edge is removed after its bends and labels have been handled.
                if (isEdgeSelected(ed)) {
                    removeEdge(ed);
                }

            }

            for (ChildIterator nc = nodes(); nc.ok(); nc.next()) {
                Node2 n = nc.node();

                Component2 np = nodeRealizerOf(n);

                boolean portSelected = false;
                if (np.portCount() > 0) {
                    for (Iterator it = np.ports(); it.hasNext(); ) {
                        if (isPortSelected((EdgeHandle) it.next())) {
                            portSelected = true;
                            break;
                        }
                    }
                }

                boolean labelSelected = false;
                for (int i = 0; i < np.labelCount(); i++) {
                    if (isLabelSelected(np.getLabel(i))) {
                        labelSelected = true;
                        break;
                    }
                }

                if (portSelected || labelSelected) {
                    // Only nodes with a selected port or label are backed up, then their realizer
                    // is read again, as for edges.
                    backupNodeRealizers(new NodeList(n).nodes());

                    np = nodeRealizerOf(n);

                    // Ports are removed by descending index for the same reason as labels.
                    for (int i = np.portCount(); i-- > 0;) {
                        EdgeHandle portCandidate = np.getPort(i);
                        if (isPortSelected(portCandidate)) {
                            np.removePort(i);
                        }
                    }

                    for (int i = np.labelCount(); i-- > 0;) {
                        NodeLabel label = np.getLabel(i);
                        if (isLabelSelected(label)) {
                            np.removeLabel(i);
                        }
                    }

                }

                if (isNodeSelected(n)) {
                    removeNode(n);
                }
            }


        } catch (Throwable ex) {
            if (undoReady) {
                firePostEvent();
            }
            throw ex;
        }

        if (undoReady) {
            firePostEvent();
        }

    }

    public void setBounds(Rectangle r) {
        // The integer rectangle is passed on as doubles, so the box test uses the same corner and
        // size.
        setBoundsRect(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    /**
     *  Selects the nodes and bends that lie inside the given box.
     */
    public void setBoundsRect(double x, double y, double width, double height) {
        // Selection is only added, never removed, and no pre/post events are fired; nodes go
        // through GraphSelection.select, bends through setBendSelected.
        for (ChildIterator nodes = nodes(); nodes.ok(); nodes.next()) {
            Node2 node = nodes.node();
            if (nodeRealizerOf(node).isInBox(x, y, width, height)) {
                GraphSelection.select(this, node);
            }
        }
        for (BendCursor cursor = getEdgeCursor(); cursor.ok(); cursor.next()) {
            Bend bend = cursor.bend();
            if (bend.isInBox(x, y, width, height)) {
                setBendSelected(bend, true);
            }
        }
    }


    public HitInfo createPort(double modelX, double modelY, boolean virtual) {
        return new HitInfo(this,
                modelX, modelY, virtual,
                0, 1, 2, 3, 4, 6, 5
                );
    }

    public HitInfo createPortAt(double modelX, double modelY) {
        // Always asks createPort for a virtual port at the model point.
        return createPort(modelX, modelY, true);
    }

    public void setNodeText(Node2 node, String text) {
        // The text is handed to the node's realizer; the edge text methods below do the same for
        // the edge's realizer.
        nodeRealizerOf(node).setLabelText(text);
    }

    public String getNodeText(Node2 node) {
        return nodeRealizerOf(node).getLabelText();
    }

    public void setEdgeText(Edge edge, String text) {
        edgeRealizerOf(edge).setLabelText(text);
    }

    public String getEdgeText(Edge edge) {
        return edgeRealizerOf(edge).getLabelText();
    }

    public void setSelected(Edge edge, boolean selected) {
        edgeRealizerOf(edge).setSelected(selected);
    }

    public void setLabelSelected(GraphLabel label, boolean selected) {
        label.setSelected(selected);
    }

    public void setBendSelected(Bend bend, boolean selected) {
        bend.setSelected(selected);
    }

    public void setPortSelected(EdgeHandle port, boolean selected) {
        port.setSelected(selected);
    }

    public void setSelected(EdgeIterator edges, boolean selected) {
        // An empty cursor returns early without any event; otherwise the cursor is consumed and
        // the whole loop sits in one pre/post pair. The node and bend overloads follow the same
        // rule.
        if (!edges.ok()) {
            return;
        }
        firePreEvent();
        while (edges.ok()) {
            setSelected(edges.edge(), selected);
            edges.next();
        }
        firePostEvent();
    }

    public void setSelected(Node2 node, boolean selected) {
        nodeRealizerOf(node).setSelected(selected);
    }

    public void setSelected(ChildIterator nodes, boolean selected) {
        if (!nodes.ok()) {
            return;
        }
        firePreEvent();
        while (nodes.ok()) {
            setSelected(nodes.node(), selected);
            nodes.next();
        }
        firePostEvent();
    }

    public void setBendsSelected(BendCursor cursor, boolean selected) {
        if (!cursor.ok()) {
            return;
        }
        firePreEvent();
        while (cursor.ok()) {
            setBendSelected(cursor.bend(), selected);
            cursor.next();
        }
        firePostEvent();
    }

    public void setEdgeBendsSelected(Edge edge, boolean selected) {
        // Changes the bends of the edge, not the edge's own selection.
        setBendsSelected(edgeRealizerOf(edge).bends(), selected);
    }

    /**
     *  Sets the selection state of the bends of the given edges.
     */
    public void setEdgesSelected(EdgeIterator edges, boolean selected) {
        // Only the bends of each edge change, and each non-empty bend cursor fires its own
        // pre/post pair nested inside this outer one.
        if (!edges.ok()) {
            return;
        }
        firePreEvent();
        while (edges.ok()) {
            setEdgeBendsSelected(edges.edge(), selected);
            edges.next();
        }
        firePostEvent();
    }

    /**
     * Selects or unselects all nodes and the bends of all edges; the selection state of the edges
     * themselves and of labels and ports is not changed.
     */
    public void setAllSelected(boolean selected) {
        firePreEvent();
        setSelected(nodes(), selected);
        setEdgesSelected(edges(), selected);
        firePostEvent();
    }

    public boolean isEdgeSelected(Edge edge) {
        return edgeRealizerOf(edge).isSelected();
    }

    public boolean isLabelSelected(GraphLabel label) {
        return label.isSelected();
    }

    public boolean isBendSelected(Bend bend) {
        return bend.isSelected();
    }

    public boolean isPortSelected(EdgeHandle port) {
        return port.isSelected();
    }

    public boolean isNodeSelected(Node2 node) {
        return nodeRealizerOf(node).isSelected();
    }

    public double getNodeX(Node2 node) {
        return nodeRealizerOf(node).getX();
    }

    public double getNodeY(Node2 node) {
        return nodeRealizerOf(node).getY();
    }

    public double getNodeWidth(Node2 node) {
        return nodeRealizerOf(node).getWidth();
    }

    public double getNodeHeight(Node2 node) {
        return nodeRealizerOf(node).getHeight();
    }

    public double getNodeCenterX(Node2 node) {
        return nodeRealizerOf(node).getCenterX();
    }

    public double getNodeCenterY(Node2 node) {
        return nodeRealizerOf(node).getCenterY();
    }

    public void setNodeCenter(Node2 node, double x, double y) {
        nodeRealizerOf(node).setCenter(x, y);
    }

    public void setNodeSize(Node2 node, double w, double h) {
        nodeRealizerOf(node).setSize(w, h);
    }

    public void setNodeLocation(Node2 node, double x, double y) {
        nodeRealizerOf(node).setLocation(x, y);
    }


    public void setURL(URL url) {
        // The event carries the old and new URL and is fired even when they are equal.
        URL oldURL = getURL();
        this.url = url;
        fireGraphEvent(this, "URL", oldURL, url);
    }

    public URL getURL() {
        return url;
    }


    public void addViewListener(Drawable vl) {
        viewListeners.append(vl);
    }

    public ObjectCursor getViewListeners() {
        return viewListeners.cursor();
    }

    public void removeViewListener(Drawable vl) {
        viewListeners.remove(vl);
    }

    public ObjectCursor getLabelCursor() {
        return labels.cursor();
    }

    public LabelView getActiveLabel() {
        // An explicit active label wins; otherwise the first added label is returned, and with no
        // labels the result is null.
        if (activeLabel != null) {
            return activeLabel;
        } else if (labels.size() > 0) {
            return (LabelView) labels.first();
        } else {
            return null;
        }
    }

    public void setActiveLabel(LabelView label) {
        activeLabel = label;
    }

    public void addLabel(LabelView label) {
        labels.append(label);
    }

    public void removeLabel(LabelView label) {
        // Since getActiveLabel falls back to the first label, this also matches when that fallback
        // label is removed; activeLabel is then null, so the next first label takes over.
        if (getActiveLabel() == label) {
            setActiveLabel(null);
        }
        labels.remove(label);
    }

    /** Removes all nodes and edges, so a graph that shows a pending edit can take the next one. */
    public void clearPendingEdit() {
        // Each node is passed to removeNode in turn.
        for (ChildIterator nodes = nodes(); nodes.ok(); nodes.next()) {
            removeNode(nodes.node());
        }
    }

    public void updateLabels() {
        // Every label view is updated in list order; updateLabelsGeometry passes its four values
        // unchanged to each view.
        for (ObjectCursor lc = labels.cursor(); lc.ok(); lc.next()) {
            ((LabelView) lc.current()).update();
        }
    }

    public void updateLabelsGeometry(double sx, double sy, double dx, double dy) {
        for (ObjectCursor lc = labels.cursor(); lc.ok(); lc.next()) {
            ((LabelView) lc.current()).update(sx, sy, dx, dy);
        }
    }


    /**
     * Refreshes the active label if it supports refreshing.
     */
    public void refreshActiveLabel() {
        // A null active label fails the instanceof test, so nothing is refreshed when there are no
        // labels.
        if (getActiveLabel() instanceof UpdatableLabelView) {
            UpdatableLabelView label = (UpdatableLabelView) getActiveLabel();
            label.refresh();
        }
    }


    public void setRealizerBackup(RealizerBackup backup) {
        realizerBackup = backup;
    }

    public RealizerBackup getRealizerBackup() {
        return realizerBackup;
    }

    public void backupRealizers() {
        // The pre/post pair is fired even when realizerBackup is null and both backup calls do
        // nothing; nodes are backed up before edges.
        firePreEvent();
        backupNodeRealizers(nodes());
        backupEdgeRealizers(edges());
        firePostEvent();
    }

    public void backupEdgeRealizers(EdgeIterator edges) {
        if (realizerBackup != null) {
            realizerBackup.backupRealizers(this, edges);
        }
    }

    public void backupNodeRealizers(ChildIterator nodes) {
        if (realizerBackup != null) {
            realizerBackup.backupRealizers(this, nodes);
        }
    }

    public void addSelectionListener(TreeContext listener) {
        selectionListeners.add(listener);
    }

    public void removeSelectionListener(TreeContext listener) {
        selectionListeners.remove(listener);
    }

    public Iterator getSelectionListeners() {
        return selectionListeners.iterator();
    }

    public void fireSelectionChanged(Object src) {
        // The event is built only when there are listeners; copying to an array first lets a
        // listener remove itself during dispatch without breaking the loop.
        if (!selectionListeners.isEmpty()) {
            SelectionEvent evt = new SelectionEvent(this, src);

            TreeContext[] listeners = new TreeContext[selectionListeners.size()];
            selectionListeners.toArray(listeners);
            for (int i = 0; i < listeners.length; ++i) {
                listeners[i].onGraph2DSelectionEvent(evt);
            }
        }
    }

    public void addGraphListener(GraphListener listener) {
        graphListeners.add(listener);
    }

    public void removeGraphListener(GraphListener listener) {
        graphListeners.remove(listener);
    }

    public Iterator getGraphListeners() {
        return graphListeners.iterator();
    }

    public void fireGraphEvent(Object src, String property, Object oldValue, Object newValue) {
        // Same snapshot dispatch as for selection events; each listener gets the same GraphEvent
        // carrying source, property name and both values.
        if (!graphListeners.isEmpty()) {
            GraphEvent evt = new GraphEvent(this, src, property, oldValue, newValue);

            GraphListener[] listeners = new GraphListener[graphListeners.size()];
            graphListeners.toArray(listeners);
            for (int i = 0; i < listeners.length; ++i) {
                listeners[i].onGraph2DEvent(evt);
            }
        }
    }

    protected Navigator createNavigator() {
        // Returns a new GraphNavigator on each call, passing this graph and null.
        return new GraphNavigator(this, null);
    }

}
