package app.graph.layout;

/**
 * Where a node stands: its upper left corner and its size.
 */
public interface NodeLayout {
    double getX();

    double getY();

    double getWidth();

    double getHeight();

    void setLocation(double x, double y);

    void setSize(double width, double height);
}
