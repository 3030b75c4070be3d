package P.d;

/** Adds a label to bounds. */
public interface LabelBounds {
}
