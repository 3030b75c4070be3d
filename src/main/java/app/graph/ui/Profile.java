package app.graph.ui;

/**
 * The named set of components that a profile host works with. Only the name is fixed; a
 * component not supplied stays null.
 */
final class Profile {
    final String name;
    NodeFactory nodeFactory;
    EdgeFactory edgeFactory;
    LabelFactory labelFactory;
    ItemFactory itemFactory;
    BendFactory bendFactory;
    EdgePositionChooser pathCalculator;
    HitTester hitTester;
    SegmentTester segmentTester;
    ItemSelector itemSelector;
    UiFactory uiFactory;
    BendHandler bendHandler;
    NodeLabelFactory nodeLabelFactory;
    PathDrawer pathDrawer;
    ActionHandler actionHandler;
    AnchorFinder anchorFinder;
    PathFinder pathFinder;

    Profile(String name) {
        this.name = name;
    }
}
