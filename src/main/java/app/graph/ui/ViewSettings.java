/*
 * Builds iterators over a graph view's nodes and edges, forward or backward, from a types bit mask
 * and three flags. createIterator picks the iterator kind from the mask and the flags. Every
 * iterator fills a list at construction by walking the graph through addNodes and addEdges,
 * descending into group graphs when a TreeState is given, and reverses that list for backward
 * order. Changes made to the graph after an iterator is created therefore do not show in it. The
 * flags are read anew on each call.
 */
package app.graph.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import P.reflect.ChildIterator;
import P.reflect.Node2;

import ui.tree.TreeState;

/**
 * Creates forward and backward iterators over the items of a graph view.
 *
 */
public class ViewSettings implements TraversalPolicy
{
  /**
   * One shared instance is returned for every request whose types match neither mask; it is built
   * over an empty list.
   */
  private static final Iterator EMPTY_ITERATOR = new EmptyIterator();

  /**
   * With the direction, selected decides whether merged lists start with nodes or edges; in
   * editable mode it decides whether selected or unselected items are listed.
   */
  private boolean selected = false;
  /**
   * visible lets node listings follow the hierarchy when a TreeState exists.
   */
  private boolean visible = true;
  /**
   * editable, together with a TreeState, switches mixed requests to lists filtered by selection
   * state.
   */
  private boolean editable = false;

  public boolean getSelected()
  {
    return selected;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  public boolean getVisible()
  {
    return visible;
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public boolean getEditable()
  {
    return this.editable;
  }

  public void setEditable(boolean editable)
  {
    this.editable = editable;
  }

  public Iterator iteratorForward(GraphView graph, int types)
  {
    return createIterator(graph, types, true);
  }

  public Iterator iteratorBackward(GraphView graph, int types)
  {
    return createIterator(graph, types, false);
  }

  private Iterator createIterator(GraphView graph, int types, boolean forward)
  {
    // treeState is null for a view without hierarchy, and each hierarchy-dependent branch below
    // then falls back to flat node listing.
    final TreeState treeState = TreeState.of(graph);
    // This branch is taken when types has bits from at most one of the two masks; only the else
    // branch mixes nodes and edges. For example, types 0 matches neither mask and ends in the
    // empty iterator.
    if ((types & 0x51) == 0 || (types & 0x2e)
        == 0)
    {
      if ((types & 0x51) != 0)
      {
        // Without a TreeState, or with visible off, nodes are listed from the top view only,
        // because addNodes then gets a null hierarchy.
        if (treeState != null && visible)
        {
          return new NodeIterator(graph, treeState, types, forward);
        }
        else
        {
          return new NodeIterator(graph, types, forward);
        }
      }
      else if ((types & 0x2e) != 0)
      {
        return new EdgeIterator(graph, types, forward);
      }
      else
      {
        return EMPTY_ITERATOR;
      }
    }
    else
    {
      // editable takes precedence over visible here, and only this branch filters items by
      // selection state. The merged branches below list every item and use selected only for
      // ordering.
      if (treeState != null && editable)
      {
        if (selected)
        {
          if (forward)
          {
            return new ForwardSelectedIterator(graph, treeState, types);
          }
          else
          {
            return new BackwardSelectedIterator(graph, treeState, types);
          }
        }
        else
        {
          if (forward)
          {
            return new ForwardUnselectedIterator(graph, treeState, types);
          }
          else
          {
            return new BackwardUnselectedIterator(graph, treeState, types);
          }
        }
      }
      else if (treeState != null && visible)
      {
        // edgesFirst is selected XOR forward. Forward with selected off gives edges then nodes;
        // forward with selected on gives nodes then edges. Backward flips the XOR, and since each
        // part is already reversed, the result is the exact reverse of the forward list: selected
        // off and backward gives reversed nodes, then reversed edges.
        return new MergedIterator(new NodeIterator(graph, treeState, types,
          forward), new EdgeIterator(graph, types, forward), selected ^ forward);
      }
      else
      {
        return new MergedIterator(new NodeIterator(graph, types, forward),
          new EdgeIterator(graph, types, forward), selected ^ forward);
      }
    }
  }

  /** Selection states an item list takes: any, only selected, only unselected. */
  private static final int ANY = 0, SELECTED = 1, UNSELECTED = 2;

  /** The bits of types that ask for nodes and for edges; no other kind of item is yielded. */
  private static final int NODES = 0x01, EDGES = 0x02;

  /** The nodes of the graph; with a hierarchy each group node is followed by its members. */
  private static void addNodes(ArrayList items, GraphView graph, TreeState hierarchy, int types, int state)
  {
    // The NODES test sits in the loop condition, so without that bit neither nodes nor group
    // members are visited. Selection is checked against the view being walked, so a member is
    // tested by its own child graph.
    for (ChildIterator nodes = graph.nodes(); (types & NODES) != 0 && nodes.ok(); nodes.next())
    {
      Node2 node = nodes.node();
      if (state == ANY || graph.isNodeSelected(node) == (state == SELECTED))
      {
        items.add(node);
      }
      // Members follow their group node depth first: top nodes G then B, where G holds A, give G,
      // A, B.
      GraphView inner = hierarchy == null ? null : hierarchy.getChildGraph(node);
      if (inner != null)
      {
        addNodes(items, inner, hierarchy, types, state);
      }
    }
  }

  /** The edges of the graph and, with a hierarchy, of the graphs of its groups. */
  private static void addEdges(ArrayList items, GraphView graph, TreeState hierarchy, int types, int state)
  {
    // All edges of this view come before those of its group graphs. Unlike addNodes, the loop
    // below recurses even when the EDGES bit is clear; in that case it adds nothing.
    for (P.reflect.EdgeIterator edges = graph.edges(); (types & EDGES) != 0 && edges.ok(); edges.next())
    {
      if (state == ANY || graph.isEdgeSelected(edges.edge()) == (state == SELECTED))
      {
        items.add(edges.edge());
      }
    }
    for (ChildIterator nodes = graph.nodes(); hierarchy != null && nodes.ok(); nodes.next())
    {
      GraphView inner = hierarchy.getChildGraph(nodes.node());
      if (inner != null)
      {
        addEdges(items, inner, hierarchy, types, state);
      }
    }
  }

  /** Forward, in the merged iterators' order: unselected items edges first, selected nodes first. */
  private static ArrayList items(GraphView graph, TreeState hierarchy, int types, int state)
  {
    ArrayList items = new ArrayList();
    // Only one of the two addEdges calls gets the real types and the other gets 0. With nodes and
    // edges requested, UNSELECTED gives unselected edges and then unselected nodes, and SELECTED
    // gives selected nodes and then selected edges.
    addEdges(items, graph, hierarchy, state == UNSELECTED ? types : 0, state);
    addNodes(items, graph, hierarchy, types, state);
    addEdges(items, graph, hierarchy, state == SELECTED ? types : 0, state);
    return items;
  }

  /** A read-only iterator over a list, backward when not forward. */
  private static class ListIterator implements Iterator
  {
    private final Iterator items;

    ListIterator(ArrayList items, boolean forward)
    {
      // Collections.reverse reorders the given list in place; each caller passes a newly built
      // list, so no list is shared.
      if (!forward)
      {
        Collections.reverse(items);
      }
      this.items = new ReadOnlyIterator(items);
    }

    public boolean hasNext()
    {
      return items.hasNext();
    }

    public Object next()
    {
      return items.next();
    }

    public void remove()
    {
      items.remove();
    }
  }

  private static final class EmptyIterator extends ListIterator
  {
    EmptyIterator()
    {
      super(new ArrayList(), true);
    }
  }

  private static final class NodeIterator extends ListIterator
  {
    NodeIterator(GraphView graph, int types, boolean forward)
    {
      // A null hierarchy makes addNodes list only the top view's nodes.
      this(graph, null, types, forward);
    }

    NodeIterator(GraphView graph, TreeState hierarchy, int types, boolean forward)
    {
      super(nodes(graph, hierarchy, types), forward);
    }

    private static ArrayList nodes(GraphView graph, TreeState hierarchy, int types)
    {
      ArrayList items = new ArrayList();
      addNodes(items, graph, hierarchy, types, ANY);
      return items;
    }
  }

  private static final class EdgeIterator extends ListIterator
  {
    EdgeIterator(GraphView graph, int types, boolean forward)
    {
      super(edges(graph, types), forward);
    }

    /** The edges of the graph and its groups, whether or not the nodes follow the hierarchy. */
    private static ArrayList edges(GraphView graph, int types)
    {
      ArrayList items = new ArrayList();
      addEdges(items, graph, TreeState.of(graph), types, ANY);
      return items;
    }
  }

  /** Nodes then edges of the first iterator's kind and the second's, or the second's first. */
  private static final class MergedIterator extends ListIterator
  {
    MergedIterator(Iterator nodes, Iterator edges, boolean edgesFirst)
    {
      // Both parts are drained here in full and not reversed again, because each already carries
      // its direction.
      super(merge(edgesFirst ? edges : nodes, edgesFirst ? nodes : edges), true);
    }

    private static ArrayList merge(Iterator first, Iterator second)
    {
      ArrayList items = new ArrayList();
      first.forEachRemaining(items::add);
      second.forEachRemaining(items::add);
      return items;
    }
  }

  private static final class ForwardSelectedIterator extends ListIterator
  {
    ForwardSelectedIterator(GraphView graph, TreeState hierarchy, int types)
    {
      super(items(graph, hierarchy, types, SELECTED), true);
    }
  }

  /**
   * Backward reverses the whole combined list, so selected edges come first, in reverse, followed
   * by selected nodes in reverse.
   */
  private static final class BackwardSelectedIterator extends ListIterator
  {
    BackwardSelectedIterator(GraphView graph, TreeState hierarchy, int types)
    {
      super(items(graph, hierarchy, types, SELECTED), false);
    }
  }

  private static final class ForwardUnselectedIterator extends ListIterator
  {
    ForwardUnselectedIterator(GraphView graph, TreeState hierarchy, int types)
    {
      super(items(graph, hierarchy, types, UNSELECTED), true);
    }
  }

  private static final class BackwardUnselectedIterator extends ListIterator
  {
    BackwardUnselectedIterator(GraphView graph, TreeState hierarchy, int types)
    {
      super(items(graph, hierarchy, types, UNSELECTED), false);
    }
  }
}
