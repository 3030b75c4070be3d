package P.d;

/** One step of a piece of work that is done in several calls. */
interface WalkStep {
    /** Works on; true once this step is done. */
    boolean step();
}
