/*
 * Gives each thread its own RenderContext, created on that thread's first get.
 */
package app.graph.ui;

class ThreadLocalBuffer extends ThreadLocal {

    public Object initialValue() {
        return new RenderContext();
    }

}
