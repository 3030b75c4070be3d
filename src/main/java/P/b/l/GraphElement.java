package P.b.l;

/**
 * An element of a graph that GraphML names by an id.
 */
public interface GraphElement {
}
