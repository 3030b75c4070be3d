/*
 * Holds one control point of an edge path: its coordinates, its selection flag and the realizer
 * that owns it. Moving a bend changes only its own coordinates, while a selection change is
 * reported through the owner's graph view when one can be reached.
 */
package app.graph.ui;

/**
 * A control point of an edge path.
 */
public class Bend {
    private LayoutGraph owner;
    private double x;
    private double y;
    private boolean selected;

    public Bend(LayoutGraph owner, double x, double y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    public LayoutGraph getRealizer() {
        return owner;
    }

    void setRealizer(LayoutGraph owner) {
        this.owner = owner;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void moveBy(double dx, double dy) {
        setLocation(x + dx, y + dy);
    }

    /**
     * All borders are inclusive, so a bend lying on the box edge counts as inside; a negative
     * width or height leaves no point inside.
     */
    public boolean isInBox(double bx, double by, double bw, double bh) {
        return x >= bx && x <= bx + bw && y >= by && y <= by + bh;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Changes the selection state; the graph's selection listeners are told of a change. */
    public void setSelected(boolean selected) {
        // Setting the same state again does nothing, so listeners hear only real changes; without
        // an owner or graph view the flag still changes, silently.
        if (this.selected != selected) {
            this.selected = selected;
            GraphView graph = owner == null ? null : owner.getGraphView();
            if (graph != null) {
                graph.fireSelectionChanged(this);
            }
        }
    }
}
