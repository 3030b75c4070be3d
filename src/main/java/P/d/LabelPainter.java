package P.d;

/** Paints a label. */
public interface LabelPainter {
}
