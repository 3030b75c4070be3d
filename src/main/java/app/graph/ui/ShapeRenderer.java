package app.graph.ui;

/**
 * An arrow at an end of an edge. Each kind is one shared constant.
 */
public class ShapeRenderer {
    public static final ShapeRenderer NONE = new ShapeRenderer("none");
    public static final ShapeRenderer DELTA = new ShapeRenderer("delta");
    public static final ShapeRenderer STANDARD = new ShapeRenderer("standard");
    public static final ShapeRenderer DIAMOND = new ShapeRenderer("diamond");
    public static final ShapeRenderer SHORT = new ShapeRenderer("short");
    public static final ShapeRenderer WHITE_DELTA = new ShapeRenderer("white_delta");
    public static final ShapeRenderer WHITE_DELTA_BAR = new ShapeRenderer("white_delta_bar");
    public static final ShapeRenderer WHITE_DIAMOND = new ShapeRenderer("white_diamond");
    public static final ShapeRenderer PLAIN = new ShapeRenderer("plain");
    public static final ShapeRenderer CONCAVE = new ShapeRenderer("concave");
    public static final ShapeRenderer CONVEX = new ShapeRenderer("convex");
    public static final ShapeRenderer CIRCLE = new ShapeRenderer("circle");
    public static final ShapeRenderer TRANSPARENT_CIRCLE = new ShapeRenderer("transparent_circle");
    public static final ShapeRenderer WHITE_CIRCLE = new ShapeRenderer("white_circle");
    public static final ShapeRenderer DASH = new ShapeRenderer("dash");
    public static final ShapeRenderer SKEWED_DASH = new ShapeRenderer("skewed_dash");
    public static final ShapeRenderer CROSS = new ShapeRenderer("cross");
    public static final ShapeRenderer T_SHAPE = new ShapeRenderer("t_shape");
    public static final ShapeRenderer CROWS_FOOT_ONE_OPTIONAL = new ShapeRenderer("crows_foot_one_optional");
    public static final ShapeRenderer CROWS_FOOT_MANY_OPTIONAL = new ShapeRenderer("crows_foot_many_optional");
    public static final ShapeRenderer CROWS_FOOT_ONE_MANDATORY = new ShapeRenderer("crows_foot_one_mandatory");
    public static final ShapeRenderer CROWS_FOOT_MANY_MANDATORY = new ShapeRenderer("crows_foot_many_mandatory");
    public static final ShapeRenderer CROWS_FOOT_ONE = new ShapeRenderer("crows_foot_one");
    public static final ShapeRenderer CROWS_FOOT_MANY = new ShapeRenderer("crows_foot_many");
    public static final ShapeRenderer CROWS_FOOT_OPTIONAL = new ShapeRenderer("crows_foot_optional");

    private final String name;

    protected ShapeRenderer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
