/*
 * Translates a graph's TreeChangeEvents into Swing TreeModelEvents for the listeners of a
 * TreeDataModel. BEGIN and END nest, and batchDepth counts the batches still open. Events that
 * arise at depth 0 are fired at once. Events inside a batch are queued as PendingEvent records
 * tagged 0 for removal, 1 for insertion and 2 for change. When the outermost END arrives, the
 * queue is either replayed or collapsed into one structure-changed event, then cleared, and
 * model.afterChange runs.
 */
package ui.tree;

import P.reflect.BranchNode;
import P.reflect.ChildIterator;
import P.reflect.Node2;
import P.reflect.ParentNode;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

class TreeEventBatcher
    implements TreeEventSink
{
    public void onChange(TreeChangeEvent change)
    {
        boolean flag = NodePortOwner.branchFlag;

        switch (change.getType())
        {
            case TreeChangeEvent.BEGIN:
            {
                // A batch begins.
                batchDepth++;
                if(!flag)
                    return;
            }

            case TreeChangeEvent.END:
            {
                // A batch ends: its pending events are merged or replayed.
                batchDepth--;
                // Only the END that closes the outermost batch flushes the queue; inner ENDs just
                // lower the depth.
                if(batchDepth != 0)
                    return;
                // beforeFlush runs before any queued event reaches the listeners, and afterChange
                // runs after the queue is cleared.
                model.beforeFlush();
                flush:
                {
                    replay:
                    {
                        if(pendingEvents.size() > 1)
                        {
                            // More than 500 queued events are replaced by one structure-changed
                            // event on the root, and none of them is replayed.
                            if(pendingEvents.size() > 500)
                            {
                                fireStructureChanged(new TreeModelEvent(this, new Object[] { model.getRoot() }));
                                if(!flag)
                                    break replay;
                            }
                            // For 2 to 500 events, the graphs that own each event's last path
                            // component are folded pairwise with model.hierarchy.commonAncestor
                            // into one branch. A single structure-changed event on the path to
                            // that branch then replaces them all; for example, three queued
                            // inserts become one event.
                            BranchNode commonParent = null;
                            int index = 0;
                            int size = pendingEvents.size();
                            while(true)
                            {
                                scan:
                                {
                                    resolve:
                                    {
                                        if(index < size)
                                        {
                                            // The last component of each queued event's tree path
                                            // decides which graph that event touched.
                                            Object last = ((PendingEvent) pendingEvents.get(index)).event.getTreePath().getLastPathComponent();
                                            if(flag)
                                                break scan;
                                            if(last instanceof Node2)
                                            {
                                                BranchNode parent = ((Node2) last).getGraph();
                                                merge:
                                                {
                                                    // The first owning graph seeds the fold, and any
                                                    // later null graph is skipped.
                                                    if(commonParent == null)
                                                    {
                                                        commonParent = parent;
                                                        if(!flag)
                                                            break merge;
                                                    }
                                                    if(parent != null)
                                                    {
                                                        commonParent = model.hierarchy.commonAncestor(commonParent, parent);
                                                        if(flag)
                                                        {
                                                            commonParent = model.hierarchy.getRoot();
                                                            break resolve;
                                                        }
                                                    }
                                                }
                                                index++;
                                                if(!flag)
                                                    continue;
                                            } else
                                            {
                                                // A last component that is not a Node2 makes the
                                                // whole tree from the root the changed area and ends
                                                // the scan early.
                                                commonParent = model.hierarchy.getRoot();
                                            }
                                        }
                                    }
                                    if(commonParent != null)
                                    {
                                        Object[] commonPath = model.hierarchy.pathTo(commonParent);
                                        TreePath treePath = new TreePath(commonPath);
                                        fireStructureChanged(new TreeModelEvent(this, treePath));
                                        break replay;
                                    }
                                    // If no owning graph was found at all, the root itself is
                                    // reported as changed.
                                    fireStructureChanged(new TreeModelEvent(this, new Object[] { model.getRoot() }));
                                }
                                if(flag)
                                    break;
                                break replay;
                            }
                        }
                        // Zero or one queued event is replayed as recorded, through
                        // PendingEvent.dispatch with the model's listeners.
                        int j = 0;
                        int count = pendingEvents.size();
                        while(j < count)
                        {
                            ((PendingEvent) pendingEvents.get(j)).dispatch(model.listeners);
                            j++;
                            if(flag)
                                break flush;
                        }
                    }
                    // The replay path and both collapse paths clear the queue here before
                    // afterChange runs.
                    pendingEvents.clear();
                    model.afterChange();
                }
                if(!flag)
                    return;
            }

            case TreeChangeEvent.INSERTED:
            {
                Node2 node;
                TreeModelEvent inserted;

                node = (Node2) change.getSubject();
                inserted = new TreeModelEvent(this, model.hierarchy.pathTo(node),
                    new int[] { TreeDataModel.insertionIndex(model, node) },
                    new Object[] { node });
                // Outside a batch, the insertion goes straight to the listeners; inside one, it is
                // queued with type 1 for the END flush.
                if(batchDepth == 0)
                {
                    fireNodesInserted(inserted);
                    if(!flag)
                        return;
                }
                pendingEvents.add(new PendingEvent(inserted, (byte)1));
                if(!flag)
                    return;
            }

            case TreeChangeEvent.REMOVED:
            {
                Node2 node;
                TreeModelEvent removed;

                node = (Node2) change.getSubject();
                // A removal reports the container's path and the node's index, and it drops the
                // node from model.cachedNodes at once, even when the event itself is only queued.
                removed = new TreeModelEvent(this, model.hierarchy.pathTo(change.getContainer()),
                    new int[] { TreeDataModel.removalIndex(model, node) }, new Object[] { node });

                model.cachedNodes.remove(node);
                if(batchDepth == 0)
                {
                    fireNodesRemoved(removed);
                    if(!flag)
                        return;
                }
                pendingEvents.add(new PendingEvent(removed, (byte)0));
                if(!flag)
                    return;
            }

            // RENAMED matters only for sorted models, where it takes the remove-then-insert path
            // below. Otherwise it is ignored.
            case TreeChangeEvent.RENAMED:
            {
                if(!TreeDataModel.isSorted(model))
                    return;
            }

            case TreeChangeEvent.CHANGED:
            {
                Node2 node = (Node2) change.getSubject();
                Object[] path = model.hierarchy.pathTo(node);
                int[] indices = new int[1];
                Object[] nodes = new Object[1];
                // In an unsorted model the node keeps its place, so one nodes-changed event at
                // indexOf is enough; inside a batch it is queued with type 2.
                if(!TreeDataModel.isSorted(model))
                {
                    indices[0] = TreeDataModel.indexOf(model, node);
                    nodes[0] = node;
                    TreeModelEvent changed = new TreeModelEvent(this, path, indices, nodes);
                    if(batchDepth == 0)
                    {
                        fireNodesChanged(changed);
                        if(!flag)
                            return;
                    }
                    pendingEvents.add(new PendingEvent(changed, (byte)2));
                    if(!flag)
                        return;
                }
                // In a sorted model the place may change: remove first, then insert.
                model.detach(node);
                indices[0] = TreeDataModel.removalIndex(model, node);
                nodes[0] = node;
                TreeModelEvent removed = new TreeModelEvent(this, path, indices, nodes);
                if(batchDepth == 0)
                {
                    fireNodesRemoved(removed);
                    if(flag)
                        pendingEvents.add(new PendingEvent(removed, (byte)0));
                } else
                {
                    pendingEvents.add(new PendingEvent(removed, (byte)0));
                }
                // The insertion index is taken after detach and after the removal event is built,
                // and an insert fired at once is followed by model.afterChange.
                TreeModelEvent inserted = new TreeModelEvent(this, path,
                    new int[] { TreeDataModel.insertionIndex(model, node) }, new Object[] { node });
                if(batchDepth == 0)
                {
                    fireNodesInserted(inserted);
                    model.afterChange();
                    if(!flag)
                        return;
                }
                pendingEvents.add(new PendingEvent(inserted, (byte)1));
                if(!flag)
                    return;
            }

            case TreeChangeEvent.REGROUPED:
            case 8:
            {
                // Every member of the regrouped subject is first detached and reported removed
                // under the container's path. Once the iterator runs out, the members are walked
                // again and reported inserted under the path to the group's branch.
                ParentNode group = (ParentNode) change.getSubject();
                Object[] path = model.hierarchy.pathTo(change.getContainer(), true);
                ChildIterator children = group.members();
                while(true)
                {
                    int state = 0;
                    int inserting;
                    if(children.ok())
                    {
                        Node2 child = children.node();
                        model.detach(child);
                        int[] indices = { TreeDataModel.removalIndex(model, child) };
                        Object[] nodes = { child };
                        TreeModelEvent removed = new TreeModelEvent(this, path, indices, nodes);
                        // state holds the batch depth seen for this member: 0 fires the removal
                        // now, and any other value queues it.
                        state = batchDepth;
                        if(flag)
                        {
                            inserting = 1;
                        } else
                        {
                            if(state == 0)
                                fireNodesRemoved(removed);
                            else
                                pendingEvents.add(new PendingEvent(removed, (byte)0));
                            children.next();
                            continue;
                        }
                    } else
                    {
                        // All children are removed; they are inserted again in the new order.
                        path = model.hierarchy.pathTo(group.getBranch());
                        children = group.members();
                        inserting = 0;
                    }
                    // In the insert phase, state is 1 while members remain; it becomes 0 when the
                    // iterator is exhausted, which ends the handling of this event.
                    while(true)
                    {
                        if(inserting != 0)
                        {
                            if(state == 0)
                                return;
                            Node2 child = children.node();
                            int[] indices = { TreeDataModel.insertionIndex(model, child) };
                            Object[] nodes = { child };
                            TreeModelEvent inserted = new TreeModelEvent(this, path, indices, nodes);
                            if(batchDepth == 0)
                            {
                                fireNodesInserted(inserted);
                                model.afterChange();
                                if(flag)
                                    pendingEvents.add(new PendingEvent(inserted, (byte)1));
                            } else
                            {
                                pendingEvents.add(new PendingEvent(inserted, (byte)1));
                            }
                            // A member that is itself a group also gets insertion events for its
                            // own children through fireSubtreeChanged.
                            if(model.hierarchy.isGroup(child))
                                fireSubtreeChanged(child);
                            children.next();
                            if(flag)
                                return;
                            inserting = 0;
                        } else
                        {
                            state = children.ok() ? 1 : 0;
                            inserting = 1;
                        }
                    }
                }
            }

            default:
                return;
        }
    }

    /**
     * Reports every node of a group's child graph as inserted under the path to that graph, at its
     * indexOf position, and recurses into nested groups. The recursion therefore goes as deep as
     * the groups are nested.
     */
    private void fireSubtreeChanged(Node2 node)
    {
        boolean flag = NodePortOwner.branchFlag;

        BranchNode branch;
        Object[] path;

        branch = model.hierarchy.getChildGraph(node);
        path = model.hierarchy.pathTo(branch);
        ChildIterator children = branch.nodes();

        while(children.ok())
        {
            Node2 child = children.node();
            int[] indices = { TreeDataModel.indexOf(model, child) };
            Object[] nodes = { child };
            TreeModelEvent inserted = new TreeModelEvent(this, path, indices, nodes);
            if(batchDepth == 0)
            {
                fireNodesInserted(inserted);
                if(flag)
                    pendingEvents.add(new PendingEvent(inserted, (byte)1));
            } else
            {
                pendingEvents.add(new PendingEvent(inserted, (byte)1));
            }
            if(model.hierarchy.isGroup(child))
                fireSubtreeChanged(child);
            children.next();
            if(flag)
                break;
        }

    }

    private void fireNodesInserted(TreeModelEvent event)
    {
        boolean flag = NodePortOwner.branchFlag;

        // The listeners are copied into an array before any call, so a listener that adds or
        // removes listeners does not disturb this round. A null or empty list sends nothing.
        if(model.listeners != null && !model.listeners.isEmpty())
        {
            TreeModelListener listeners[] = new TreeModelListener[model.listeners.size()];
            model.listeners.toArray(listeners);
            for(int i = 0; i < listeners.length; i++)
            {
                listeners[i].treeNodesInserted(event);
                if(flag)
                    return;
            }
        }
    }

    private void fireNodesChanged(TreeModelEvent event)
    {
        boolean flag = NodePortOwner.branchFlag;
        if(model.listeners != null && !model.listeners.isEmpty())
        {
            TreeModelListener listeners[] = new TreeModelListener[model.listeners.size()];
            model.listeners.toArray(listeners);
            for(int i = 0; i < listeners.length; i++)
            {
                listeners[i].treeNodesChanged(event);
                if(flag)
                    return;
            }
        }
    }

    /**
     * Listeners receive treeStructureChanged, which tells a Swing JTree to reload everything below
     * the event's path.
     */
    private void fireStructureChanged(TreeModelEvent event)
    {
        boolean flag = NodePortOwner.branchFlag;
        if(model.listeners != null && !model.listeners.isEmpty())
        {
            TreeModelListener listeners[] = new TreeModelListener[model.listeners.size()];
            model.listeners.toArray(listeners);
            for(int i = 0; i < listeners.length; i++)
            {
                listeners[i].treeStructureChanged(event);
                if(flag)
                    return;
            }
        }
    }

    private void fireNodesRemoved(TreeModelEvent event)
    {
        if(model.listeners == null || model.listeners.isEmpty())
            return;
        boolean flag = NodePortOwner.branchFlag;

        TreeModelListener listeners[] = new TreeModelListener[model.listeners.size()];
        model.listeners.toArray(listeners);
        for(int i = 0; i < listeners.length; i++)
        {
            listeners[i].treeNodesRemoved(event);
            if(flag)
                return;
        }
    }

    /**
     * Queued PendingEvents of the current batch, which the outermost END flushes or collapses.
     */
    private List            pendingEvents;
    /**
     * Number of BEGINs not yet matched by an END; at 0, events fire immediately.
     */
    private int             batchDepth;
    private final TreeDataModel     model;

    /**
     * The queue starts empty and batchDepth starts at 0, so events fire immediately until a BEGIN
     * arrives.
     */
    TreeEventBatcher(TreeDataModel model)
    {
        this.model = model;
        pendingEvents = new ArrayList();
    }
}
