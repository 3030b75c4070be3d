/*
 * Empty package-private class with no fields or methods.
 */
package app.graph.ui;

class Placeholder {}
