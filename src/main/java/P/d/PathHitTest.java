package P.d;

import app.graph.ui.BendList;
import app.graph.ui.LayoutGraph;

import java.awt.geom.GeneralPath;

/** Point queries against an edge path: hit or not, and which segment. */
public interface PathHitTest {
    boolean hits(LayoutGraph edge, BendList bends, GeneralPath path, double x, double y);

    int hitSegment(LayoutGraph edge, BendList bends, GeneralPath path, double x, double y);
}
