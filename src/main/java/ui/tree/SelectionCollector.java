/*
 * Node visitor that registers the owning TreeController's context as a listener on each branch it
 * visits. For graph views it also registers that context as a selection listener, and it adds
 * every selected child it finds to a list shared with the caller.
 */
package ui.tree;

import app.graph.ui.GraphView;
import app.graph.ui.TreeContext;
import P.reflect.BranchNode;
import P.reflect.ChildIterator;

import java.util.ArrayList;

class SelectionCollector
    implements NodeVisitor
{
    SelectionCollector(TreeController owner, ArrayList selected)
    {
        this.owner = owner;
        this.selected = selected;
    }

    public void visit(BranchNode branch)
    {
        boolean flag = NodePortOwner.branchFlag;

        branch.addListener(TreeController.getContext(owner));
        if(branch instanceof GraphView)
        {
            GraphView view = (GraphView)branch;
            view.addSelectionListener((TreeContext)TreeController.getContext(owner));
            // Walks the view's nodes and adds children.current() for each node the view reports as
            // selected; with branchFlag false, it runs until the iterator is exhausted.
            ChildIterator children = view.nodes();
            do
            {
                if(!children.ok())
                    break;
                if(view.isNodeSelected(children.node()))
                    selected.add(children.current());
                children.next();
            } while(!flag);
        }
    }

    private final ArrayList selected;

    private final TreeController owner;
}
