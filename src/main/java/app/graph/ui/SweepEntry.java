/*
 * Pairs a node with a coordinate for a sweep line. Entries sort by coordinate alone, so two
 * entries with equal coordinates but different nodes compare as 0.
 */
package app.graph.ui;

/**
 * A single node in a sweep line data structure.
 */
final class SweepEntry implements Comparable {

  final double coordinate;
  final P.reflect.Node2 node;

  SweepEntry(final double coordinate, final P.reflect.Node2 node) {
    this.coordinate = coordinate;
    this.node = node;
  }

  public int compareTo(Object o) {
    return app.graph.util.Comparisons.compare(coordinate, ((SweepEntry) o).coordinate);
  }

  public String toString() {
    return "SweepEntry{coordinate=" + coordinate + ", node=" + node + '}';
  }
  
}
