package P.d;

/** Picks what a hit at a position may report. */
public interface qe {
}
