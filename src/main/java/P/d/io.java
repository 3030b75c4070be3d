package P.d;

import java.util.ArrayList;

/** A snap entry: the nodes (l) whose size the snapped node matches. */
class io {
    final ArrayList l = new ArrayList();
}
