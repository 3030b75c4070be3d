package P.d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import P.reflect.Edge;
import app.graph.geom.PointDouble;

/**
 * Edge ends at one port that share one point: source ends (addSource, sources())
 * and target ends (addTarget, targets()).
 */
final class SharedEnds {
    private final List<Edge> sources = new ArrayList<>();
    private final List<Edge> targets = new ArrayList<>();
    private PointDouble point;

    /** Whether no end is in the group yet. */
    boolean isEmpty() {
        return sources.isEmpty() && targets.isEmpty();
    }

    /** Whether every end in the group belongs to a self-loop. */
    boolean onlySelfLoops() {
        for (Edge e : sources) {
            if (!e.isSelfLoop()) {
                return false;
            }
        }
        for (Edge e : targets) {
            if (!e.isSelfLoop()) {
                return false;
            }
        }
        return true;
    }

    void setPoint(PointDouble point) {
        this.point = point;
    }

    PointDouble getPoint() {
        return point;
    }

    void addSource(Edge edge) {
        sources.add(edge);
    }

    void addTarget(Edge edge) {
        targets.add(edge);
    }

    Iterator targets() {
        return targets.iterator();
    }

    Iterator sources() {
        return sources.iterator();
    }
}
