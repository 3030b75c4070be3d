package app.graph.ui;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;

/**
 * Drop target for the given component.
 */
final class FilteredDropTarget extends DropTarget {
    /**
     * Constructs an instance of FilteredDropTarget.
     */
    public FilteredDropTarget(Component component, DropTargetListener dropTargetListener)
            throws HeadlessException {
        // The superclass attaches this target to the component and throws HeadlessException when
        // the environment is headless.
        super(component, dropTargetListener);
    }
}
