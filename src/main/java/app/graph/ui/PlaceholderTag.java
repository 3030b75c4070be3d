package app.graph.ui;

/**
 * Empty marker class.
 */
class PlaceholderTag {}
