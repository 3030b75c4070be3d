/*
 * Edge cursor that yields, through NodePortOwner.nodeMap, the mapped node at each step. It
 * descends past targets whose mapped node is not open, and it uses the inherited following and
 * terminal fields to resume and end the walk.
 */
package ui.tree;

import P.reflect.Edge;
import P.reflect.Node2;

final class VisibleAncestorCursor extends NodeCursor
{
    VisibleAncestorCursor(NodePortOwner owner, Node2 start)
    {
        super(owner, start);

        this.owner = owner;
        current = firstVisibleEdge(start);
    }

    Edge firstVisibleEdge(Node2 start)
    {
        boolean flag = NodePortOwner.branchFlag;

        Edge edge = null;
        Node2 mapped = NodePortOwner.nodeMap(owner).get(start);
        if(start.outDegree() > 0)
        {
            edge = start.firstOutEdge();
            Node2 to = edge.target();
            Node2 mappedTo = NodePortOwner.nodeMap(owner).get(to);
            // Follows first out-edges downward while the target has children and its mapped node
            // is missing or not open. It stops at a leaf or at an open node, and a start with no
            // out-edges yields null.
            do
            {
                if(to.outDegree() <= 0)
                    break;
                if(mappedTo != null && owner.isOpen(mappedTo))
                    break;
                edge = to.firstOutEdge();
                to = edge.target();
                mappedTo = NodePortOwner.nodeMap(owner).get(to);
            } while(!flag);
        }
        return edge;
    }

    Edge advanceEdge(Edge edge)
    {
        return edge.nextEdge();
    }

    void advance()
    {
        boolean flag = NodePortOwner.branchFlag;

        // Once current runs out, the walk resumes at following. It ends with node set to null and
        // hasNode false when following equals terminal.
        if(current == null)
        {
            if(following == terminal)
            {
                node = null;
                hasNode = false;
                if(!flag)
                    return;
            }
            current = following;
        }
        Node2 to = current.target();
        // A target that has children but whose mapped node is closed is replaced by the edge that
        // firstVisibleEdge finds below it.
        if(to.outDegree() > 0)
        {
            Node2 mappedTo = NodePortOwner.nodeMap(owner).get(to);
            if(!owner.isOpen(mappedTo))
                current = firstVisibleEdge(to);
        }
        to = current.target();
        node = NodePortOwner.nodeMap(owner).get(to);
        hasNode = true;
        // following keeps the source's successor edge, which is used once current's next sibling
        // edge is null.
        following = current.source().successorEdge();
        current = advanceEdge(current);
    }

    private final NodePortOwner owner;
}
