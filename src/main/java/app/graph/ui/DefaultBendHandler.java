package app.graph.ui;

/**
 * The bend handler of the default profile.
 */
class DefaultBendHandler implements BendHandler {
}
