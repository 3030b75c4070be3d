package P.d;

/** Measures a label and tests points against it. */
public interface LabelMeasurer {
}
