package P.b.l.K;

import P.b.l.GraphElement;

/**
 * Resolves an id read from GraphML to the element it names.
 */
public interface IdResolver {
    /** The element of the given kind with the given id, or null. */
    GraphElement resolve(ParseContext context, String kind, String id);
}
