/*
 * Callback interface that receives one NodePortOwner per visit call.
 */
package app.graph.ui;

public interface NodeVisitor2
{

	void visit( NodePortOwner nodePortOwner );
}
