package P.k;

/** Keys of the flag maps that let a layout stage move the source or target end of an edge. */
public final class EdgeEndKeys {
    public static final Object SOURCE_END = "EdgeEndKeys.sourceEnd";
    public static final Object TARGET_END = "EdgeEndKeys.targetEnd";

    private EdgeEndKeys() {
    }
}
