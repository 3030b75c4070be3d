package graph.util;

/**
 * Another name of the copy factory {@link app.graph.algo.Layouter}.
 */
public interface Layouter extends app.graph.algo.Layouter {
}
