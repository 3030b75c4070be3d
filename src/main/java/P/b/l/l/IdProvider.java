package P.b.l.l;

import P.b.l.GraphElement;
import P.reflect.Node2;

/**
 * Gives the elements written to GraphML their ids.
 */
public interface IdProvider {
    /** The id of the element, which belongs to the given node. */
    String createId(GraphElement element, Node2 node, WriteContext context);
}
