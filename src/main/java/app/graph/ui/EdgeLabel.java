package app.graph.ui;

import P.reflect.Edge;
import app.graph.geom.PointDouble;
import app.graph.layout.EdgeLabelLayout;
import app.graph.layout.EdgeLabelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A label of an edge, placed from the middle of the edge's path.
 */
public class EdgeLabel extends GraphLabel implements EdgeLabelLayout {
    private LayoutGraph owner;

    public EdgeLabel() {
    }

    public EdgeLabel(String text) {
        setText(text);
    }

    public EdgeLabel(EdgeLabel source) {
        super(source);
    }

    public LayoutGraph getRealizer() {
        return owner;
    }

    void setOwner(LayoutGraph owner) {
        this.owner = owner;
    }

    /** The views of the owner's graph show the label anew. */
    protected void notifyChanged() {
        if (owner != null) {
            owner.invalidate();
        }
    }

    public Edge getEdge() {
        return owner == null ? null : owner.getEdge();
    }

    GraphView getGraphView() {
        return owner == null ? null : owner.getGraphView();
    }

    /** The point halfway along the path, or the origin while the edge is not in a graph. */
    protected PointDouble getAnchor() {
        return halfway(owner == null ? null : owner.getPathPoints());
    }

    /** Places labels from the middle of the path that the edge layout gives between the nodes. */
    public EdgeLabelModel getLabelModel() {
        return (size, path, source, target, parameter) -> {
            List<PointDouble> points = new ArrayList<>();
            points.add(new PointDouble(source.getX() + source.getWidth() / 2 + path.getSourcePoint().x,
                    source.getY() + source.getHeight() / 2 + path.getSourcePoint().y));
            for (int i = 0; i < path.pointCount(); i++) {
                points.add(path.getPoint(i));
            }
            points.add(new PointDouble(target.getX() + target.getWidth() / 2 + path.getTargetPoint().x,
                    target.getY() + target.getHeight() / 2 + path.getTargetPoint().y));
            return place(halfway(points), parameter, size);
        };
    }

    private static PointDouble halfway(List<PointDouble> path) {
        if (path == null || path.isEmpty()) {
            return PointDouble.ORIGIN;
        }
        double length = 0;
        for (int i = 1; i < path.size(); i++) {
            length += path.get(i - 1).distanceTo(path.get(i));
        }
        double half = length / 2;
        for (int i = 1; i < path.size(); i++) {
            PointDouble a = path.get(i - 1);
            PointDouble b = path.get(i);
            double d = a.distanceTo(b);
            if (d >= half && d > 0) {
                return new PointDouble(a.x + (b.x - a.x) * half / d, a.y + (b.y - a.y) * half / d);
            }
            half -= d;
        }
        return path.get(0);
    }
}
