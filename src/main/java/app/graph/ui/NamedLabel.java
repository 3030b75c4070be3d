package app.graph.ui;

/**
 * A label with a fixed toString output.
 */
final class NamedLabel {
  private final String text;

  NamedLabel(final String text) {
    this.text = text;
  }

  /**
   * The printed form is exactly the text given at construction.
   */
  public String toString() {
    return text;
  }
}
