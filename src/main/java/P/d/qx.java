package P.d;

/** One step of a piece of work that is done in several calls. */
interface qx {
    /** Works on; true once this step is done. */
    boolean P();
}
