/*
 * Finds which graph items lie at a world point, all in the constructor, and keeps them for the
 * getters. The constructor walks the ranks 0 to 6 and, for each kind whose priority equals the
 * rank, calls test, which scans the node and edge realizers and stores a match of that kind in its
 * field. A kind that is never tested keeps null.
 */
package app.graph.ui;

import P.reflect.ChildIterator;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.reflect.Node2;
import app.graph.geom.PointDouble;

import java.util.Iterator;
import java.util.List;

/**
 * What lies at a point of a graph. Seven kinds of item are tested in the order their priorities
 * give (lowest first): nodes, edges, bends, node labels, edge labels, node ports and edge ends.
 * With firstHitOnly, testing stops after the first kind that has a hit.
 */
public class HitInfo {
    /** How far from a path, bend or port a point still hits it. */
    public static final double TOLERANCE = 3;

    private final GraphView graph;
    private final double x;
    private final double y;
    private Node2 hitNode;
    private Edge hitEdge;
    private Bend hitBend;
    private NodeLabel hitNodeLabel;
    private EdgeLabel hitEdgeLabel;
    private EdgeHandle hitPort;
    private Edge hitEdgeEnd;

    public HitInfo(GraphView graph, double x, double y, boolean firstHitOnly,
                   int nodePriority, int edgePriority, int bendPriority, int nodeLabelPriority,
                   int edgeLabelPriority, int portPriority, int edgeEndPriority) {
        this.graph = graph;
        this.x = x;
        this.y = y;
        int[] priorities = {nodePriority, edgePriority, bendPriority, nodeLabelPriority,
                edgeLabelPriority, portPriority, edgeEndPriority};
        // Ranks run over the seven values 0 to 6, so a kind whose priority lies outside that range
        // is never tested and its getter returns null. Kinds sharing a rank are tested in kind
        // order, and with firstHitOnly the first of them to hit ends the search.
        for (int rank = 0; rank < priorities.length; rank++) {
            for (int kind = 0; kind < priorities.length; kind++) {
                // test runs only for a kind whose priority matches the rank; without firstHitOnly
                // every ranked kind is tested and all its hits are kept.
                if (priorities[kind] == rank && test(kind) && firstHitOnly) {
                    return;
                }
            }
        }
    }

    /** Looks for a hit of one kind; the topmost (last painted) item wins. */
    private boolean test(int kind) {
        for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            Component2 nr = graph.nodeRealizerOf(nodes.node());
            if (kind == 0 && nr.contains(x, y)) {
                hitNode = nodes.node();
            } else if (kind == 3) {
                for (int i = 0; i < nr.labelCount(); i++) {
                    if (nr.getLabel(i).contains(x, y)) {
                        hitNodeLabel = nr.getLabel(i);
                    }
                }
            } else if (kind == 5) {
                for (Iterator it = nr.ports(); it.hasNext(); ) {
                    EdgeHandle port = (EdgeHandle) it.next();
                    // A port is hit within a square, not a circle: center (10, 20), offset (5, 0)
                    // and point (17, 22) give distances 2 and 2, both within 3.
                    if (Math.abs(nr.getCenterX() + port.getOffsetX() - x) <= TOLERANCE
                            && Math.abs(nr.getCenterY() + port.getOffsetY() - y) <= TOLERANCE) {
                        hitPort = port;
                    }
                }
            }
        }
        for (EdgeIterator edges = graph.edges(); edges.ok(); edges.next()) {
            LayoutGraph er = graph.edgeRealizerOf(edges.edge());
            if (kind == 1 && er.pathContains(x, y, TOLERANCE)) {
                hitEdge = edges.edge();
            } else if (kind == 2) {
                for (BendCursor bc = er.bends(); bc.ok(); bc.next()) {
                    if (Math.abs(bc.bend().getX() - x) <= TOLERANCE && Math.abs(bc.bend().getY() - y) <= TOLERANCE) {
                        hitBend = bc.bend();
                    }
                }
            } else if (kind == 4) {
                for (int i = 0; i < er.labelCount(); i++) {
                    if (er.getLabel(i).contains(x, y)) {
                        hitEdgeLabel = er.getLabel(i);
                    }
                }
            } else if (kind == 6) {
                List<PointDouble> path = er.getPathPoints();
                // Visits only the first and last path point: with 4 points, end goes 0 then 3;
                // with 1 point, the step of 1 stops after index 0; an empty path, as for an edge
                // outside a graph, is skipped. Unlike bends, ends use the straight-line distance.
                for (int end = 0; end < path.size(); end += Math.max(1, path.size() - 1)) {
                    if (path.get(end).distanceTo(new PointDouble(x, y)) <= TOLERANCE) {
                        hitEdgeEnd = edges.edge();
                    }
                }
            }
        }
        // Only the field of the tested kind counts, so hits stored by earlier tests don't make
        // this call report a hit.
        return hitNode != null && kind == 0 || hitEdge != null && kind == 1 || hitBend != null && kind == 2
                || hitNodeLabel != null && kind == 3 || hitEdgeLabel != null && kind == 4
                || hitPort != null && kind == 5 || hitEdgeEnd != null && kind == 6;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public Node2 getHitNode() {
        return hitNode;
    }

    public Edge getHitEdge() {
        return hitEdge;
    }

    public Bend getHitBend() {
        return hitBend;
    }

    public NodeLabel getHitNodeLabel() {
        return hitNodeLabel;
    }

    public EdgeLabel getHitEdgeLabel() {
        return hitEdgeLabel;
    }

    public EdgeHandle getHitPort() {
        return hitPort;
    }

    public Edge getHitEdgeEnd() {
        return hitEdgeEnd;
    }

    /**
     * True if any kind was hit, whatever its priority and wherever firstHitOnly stopped the
     * search.
     */
    public boolean hasHits() {
        return hitNode != null || hitEdge != null || hitBend != null || hitNodeLabel != null
                || hitEdgeLabel != null || hitPort != null || hitEdgeEnd != null;
    }
}
