package app.graph.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of bends with a bend cursor.
 */
public class BendList extends NodeList {
    public BendList() {
    }

    /** A live view of the given bends. */
    BendList(List<Bend> bends) {
        super(bends);
    }

    public BendCursor bends() {
        List<Bend> bends = new ArrayList<>();
        for (Object o : items) {
            bends.add((Bend) o);
        }
        return new BendCursor(bends);
    }
}
