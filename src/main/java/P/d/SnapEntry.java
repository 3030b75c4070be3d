package P.d;

import java.util.ArrayList;

import P.reflect.Node2;

/** A snap entry: the nodes whose size the snapped node matches. */
class SnapEntry {
    final ArrayList<Node2> nodes = new ArrayList<>();
}
