package P.k;

/** Keys of the flag maps that let a layout stage move the source (i_2) or target (P_3) end of an edge. */
public final class l1 {
    public static final Object i_2 = "l1.sourceEnd";
    public static final Object P_3 = "l1.targetEnd";

    private l1() {
    }
}
