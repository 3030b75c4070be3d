/*
 * Keeps named profiles, each a bundle of graph components such as factories, hit testers and a
 * bend handler, stored by profile name. A profile is built from a map of component interface to
 * instance, read one component at a time by class, and applied to a ProfileHost. Applying a
 * profile runs its action handler and refreshes the host. Each profile needs an
 * EdgePositionChooser and a BendHandler, and createDefaultFactories returns a map holding just
 * those two. A separate default profile with the same two components is kept outside the name map.
 */
package app.graph.ui;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProfileRegistry {

   /**
    * It is not stored in profiles, so it is absent from getProfileNames and cannot be reached by
    * name through getComponent or applyProfile.
    */
   private final Profile defaultProfile = new Profile("DEFAULT");

   private ProfileRegistry() {
      defaultProfile.bendHandler = new DefaultBendHandler();
      defaultProfile.pathCalculator = new EdgeRouter();

      profiles = new HashMap();
      // This is an unmodifiable live view of the key set: later loads and removals show up in it,
      // but callers cannot change the map through it.
      profileNames = Collections.unmodifiableSet(profiles.keySet());
   }

   /**
    * Each call builds new instances. Passing this map to loadProfile passes its checks and leaves
    * every other component of the profile null.
    */
   public Map createDefaultFactories() {
      Map result = new HashMap();
      result.put(BendHandler.class,
            new DefaultBendHandler());
      result.put(EdgePositionChooser.class, new EdgeRouter());
      return result;
   }

   public void loadProfile(String profileName, Map components) {
      Profile profile = new Profile(profileName);
      // A missing entry leaves that component null; an entry of the wrong type fails the cast with
      // a ClassCastException.
      profile.nodeFactory = (NodeFactory) components
            .get(NodeFactory.class);
      profile.edgeFactory = (EdgeFactory) components
            .get(EdgeFactory.class);
      profile.labelFactory = (LabelFactory) components
            .get(LabelFactory.class);
      profile.itemFactory = (ItemFactory) components
            .get(ItemFactory.class);
      profile.bendFactory = (BendFactory) components
            .get(BendFactory.class);
      profile.pathCalculator = (EdgePositionChooser) components
            .get(EdgePositionChooser.class);
      profile.hitTester = (HitTester) components
            .get(HitTester.class);
      profile.segmentTester = (SegmentTester) components
            .get(SegmentTester.class);
      profile.itemSelector = (ItemSelector) components
            .get(ItemSelector.class);
      profile.uiFactory = (UiFactory) components
            .get(UiFactory.class);
      profile.bendHandler = (BendHandler) components
            .get(BendHandler.class);
      profile.nodeLabelFactory = (NodeLabelFactory) components
            .get(NodeLabelFactory.class);
      profile.pathDrawer = (PathDrawer) components
            .get(PathDrawer.class);
      profile.actionHandler = (ActionHandler) components
            .get(ActionHandler.class);
      profile.anchorFinder = (AnchorFinder) components
            .get(AnchorFinder.class);
      profile.pathFinder = (PathFinder) components
            .get(PathFinder.class);
      // Only these two components are required. The checks run after all lookups and before the
      // put, so the registry is unchanged when one fails.
      if (profile.pathCalculator == null) {
         throw new IllegalArgumentException(
               "Need PathCalculator instance!");
      }
      if (profile.bendHandler == null) {
         throw new IllegalArgumentException(
               "Need BendHandler instance!");
      }
      // If the name is already loaded, the new profile replaces the old one.
      profiles.put(profileName, profile);
   }

   /**
    * Returns null for an unknown profile name, for a class that is not one of the listed component
    * types, and for a component the profile was loaded without. Classes are compared with ==, so a
    * subtype or supertype of a component interface also gives null.
    */
   public Object getComponent(String profile, Class componentType) {
      Profile prof = (Profile) profiles.get(profile);
      if (prof != null) {
         if (componentType == NodeFactory.class) {
            return prof.nodeFactory;
         }
         if (componentType == EdgeFactory.class) {
            return prof.edgeFactory;
         }
         if (componentType == LabelFactory.class) {
            return prof.labelFactory;
         }
         if (componentType == ItemFactory.class) {
            return prof.itemFactory;
         }
         if (componentType == BendFactory.class) {
            return prof.bendFactory;
         }
         if (componentType == EdgePositionChooser.class) {
            return prof.pathCalculator;
         }
         if (componentType == HitTester.class) {
            return prof.hitTester;
         }
         if (componentType == SegmentTester.class) {
            return prof.segmentTester;
         }
         if (componentType == ItemSelector.class) {
            return prof.itemSelector;
         }
         if (componentType == UiFactory.class) {
            return prof.uiFactory;
         }
         if (componentType == BendHandler.class) {
            return prof.bendHandler;
         }
         if (componentType == NodeLabelFactory.class) {
            return prof.nodeLabelFactory;
         }
         if (componentType == PathDrawer.class) {
            return prof.pathDrawer;
         }
         if (componentType == ActionHandler.class) {
            return prof.actionHandler;
         }
         if (componentType == AnchorFinder.class) {
            return prof.anchorFinder;
         }
         if (componentType == PathFinder.class) {
            return prof.pathFinder;
         }
      }
      return null;
   }

   Map profiles;

   Profile getDefaultProfile() {
      return defaultProfile;
   }

   public void applyProfile(ProfileHost host, String profileName) {
      Profile profile = (Profile) profiles.get(profileName);
      // An unknown name throws IllegalArgumentException before the host is touched.
      if (profile == null) {
         throw new IllegalArgumentException();
      }
      // Profiles are compared by identity; applying the profile the host already has does nothing,
      // with no action handler call and no refresh.
      if (ProfileHost.profileOf(host) != profile) {
         ProfileHost.setProfile(host, profile);
         // The action handler is optional and runs after the new profile is set, so it sees the
         // host with that profile.
         if (ProfileHost.profileOf(host).actionHandler != null) {
            ProfileHost.profileOf(host).actionHandler
                  .handle(host);
         }
         host.refresh();
         if (HotSpot.ENABLED) {
            throw new IllegalArgumentException();
         }
      }
   }

   Set profileNames;

   public Set getProfileNames() {
      return profileNames;
   }

   /**
    * Removing an unknown name does nothing, and hosts that were given this profile keep it.
    */
   public void removeProfile(String profileName) {
      profiles.remove(profileName);
   }

   ProfileRegistry(RegistryAccess access) {
      this();
   }

}
