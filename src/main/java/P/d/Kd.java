package P.d;

/** What a KdListener is told of. */
public class Kd {
}
