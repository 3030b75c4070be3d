package P.d;

/** What an RProvider supplies. */
public class R {
}
