package app.graph.ui;

/**
 * The painting state of one thread; CURRENT gives each thread its own.
 */
final class RenderContext {
    static final ThreadLocal CURRENT = new ThreadLocalBuffer();
}
