/*
 * Immutable record of an edge between two nodes given by string ids, plus an index whose value is
 * -1 when the two-argument constructor is used.
 */
package graphml.writer;

public final class InterEdge {
  private String source;
  private String target;
  private int index;

  public InterEdge(String source, String target) {
    this(source, target, -1);
  }

  public InterEdge(String source, String target, int index) {
    this.source = source;
    this.target = target;
    this.index = index;
  }

  public String getSource() {
    return source;
  }

  public String getTarget() {
    return target;
  }

  public int getIndex() {
    return index;
  }
}
