package app.graph.ui;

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

    /** The edge is shown anew with the components of its profile. */
    void refresh() {
        invalidate();
    }
}
