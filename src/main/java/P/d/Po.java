package P.d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import P.reflect.Edge;
import app.graph.geom.PointDouble;

/** Edge ends at one port that share one point: source ends (l(edge), P()) and target ends (P(edge), l()). */
final class Po {
    private final List<Edge> sources = new ArrayList<>();
    private final List<Edge> targets = new ArrayList<>();
    private PointDouble point;

    /** Whether no end is in the group yet. */
    boolean l_4() {
        return sources.isEmpty() && targets.isEmpty();
    }

    /** Whether every end in the group belongs to a self-loop. */
    boolean P_4() {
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

    void P(PointDouble point) {
        this.point = point;
    }

    PointDouble P_5() {
        return point;
    }

    void l(Edge edge) {
        sources.add(edge);
    }

    void P(Edge edge) {
        targets.add(edge);
    }

    Iterator l() {
        return targets.iterator();
    }

    Iterator P() {
        return sources.iterator();
    }
}
