package ui.tree;

/**
 * Is handed every change of a group hierarchy.
 */
public interface TreeEventSink {
    void onChange(TreeChangeEvent change);
}
