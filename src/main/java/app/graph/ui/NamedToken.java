package app.graph.ui;

/**
 * A token with a fixed toString output.
 */
final class NamedToken {
  private final String text;

  NamedToken(final String text) {
    this.text = text;
  }

  /**
   * The printed form is exactly the text given at construction.
   */
  public String toString() {
    return text;
  }
}
