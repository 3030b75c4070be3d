/*
 * Declares a single check, isSatisfied, that callers query for a boolean answer.
 */
package app.graph.ui;

interface BooleanCondition {
  public boolean isSatisfied();
}
