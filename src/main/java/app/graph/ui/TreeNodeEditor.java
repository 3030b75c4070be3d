package app.graph.ui;

import javax.swing.CellEditor;
import javax.swing.JComponent;

/**
 * Interface to be implemented by components that edit the contents of nodes.
 */
public interface TreeNodeEditor extends CellEditor {

	/**
	 * Returns the component that edits value for node within view.
	 */
	JComponent getNodeCellEditorComponent(GraphComponent view, Component2 node,
		Object value, boolean scrollOnExpand);
}
