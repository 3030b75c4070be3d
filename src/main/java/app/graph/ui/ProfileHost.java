package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

/**
 * An edge realizer whose components come from a named profile of its registry.
 */
public class ProfileHost extends LayoutGraph implements DiagramHolder {
    private static final ProfileRegistry REGISTRY = new ProfileRegistry(new RegistryAccess());

    private Profile profile = REGISTRY.getDefaultProfile();

    public ProfileHost() {
    }

    /** Copies source and, from a profile host, its profile. */
    public ProfileHost(LayoutGraph source) {
        super(source);
        if (source instanceof ProfileHost) {
            profile = ((ProfileHost) source).profile;
        }
    }

    /** The registry of the profiles of all hosts. */
    public static ProfileRegistry getRegistry() {
        return REGISTRY;
    }

    public LayoutGraph createCopy(LayoutGraph source) {
        return new ProfileHost(source);
    }

    static Profile profileOf(ProfileHost host) {
        return host.profile;
    }

    static void setProfile(ProfileHost host, Profile profile) {
        host.profile = profile;
    }

    /**
     * The path its profile's path calculator computes (a self-loop without bends gets one) and its
     * path drawer, if any, draws into.
     */
    public Path2D.Double getPath() {
        GeneralPath path = calculatePath();
        if (profile.pathDrawer != null && getGraphView() != null) {
            profile.pathDrawer.draw(this, bendList(), path, new PathState());
        }
        return new Path2D.Double(path);
    }

    /** The path of the profile's path calculator; empty while the edge is not in a graph. */
    private GeneralPath calculatePath() {
        GeneralPath path = new GeneralPath();
        if (getGraphView() != null) {
            profile.pathCalculator.choosePosition(this, bendList(), path, getSourceEnd(), getTargetEnd());
        }
        return path;
    }

    /** Without a painter the host draws the path of its profile, with its arrows. */
    void drawLine(Graphics2D g, boolean inMotion) {
        drawLine(g, new GeneralPath(getPath()));
    }

    /** Asks the profile's hit tester, if there is one. */
    public boolean pathContains(double x, double y, double tolerance) {
        if (profile.hitTester == null) {
            return super.pathContains(x, y, tolerance);
        }
        return profile.hitTester.contains(this, bendList(), calculatePath(), x, y);
    }

    /** Asks the profile's segment tester, if there is one, whether the path lies in the box. */
    public boolean isInBox(double x, double y, double w, double h) {
        if (profile.segmentTester == null) {
            return super.isInBox(x, y, w, h);
        }
        return profile.segmentTester.accept(this, bendList(), calculatePath(), new Rectangle2D.Double(x, y, w, h), true);
    }

    /** The edge is shown anew with the components of its profile. */
    void refresh() {
        invalidate();
    }
}
