package P.b.l.K;

/**
 * Reading GraphML failed.
 */
public class ParseException extends Exception {
}
