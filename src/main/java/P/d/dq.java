package P.d;

import app.graph.ui.BendList;
import app.graph.ui.LayoutGraph;

import java.awt.geom.GeneralPath;

/** Point queries against an edge path: hit or not, and which segment. */
public interface dq {
    boolean P(LayoutGraph edge, BendList bends, GeneralPath path, double x, double y);

    int P_4(LayoutGraph edge, BendList bends, GeneralPath path, double x, double y);
}
