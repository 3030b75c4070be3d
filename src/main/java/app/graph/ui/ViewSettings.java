package app.graph.ui;

import java.util.Iterator;

import ui.tree.TreeState;

/**
 * Creates forward and backward iterators over the items of a graph view.
 *
 */
public class ViewSettings implements TraversalPolicy
{
  private static final Iterator EMPTY_ITERATOR = new EmptyIterator();

  private boolean selected = false;
  private boolean visible = true;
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
    final TreeState treeState = TreeState.forGraph(graph);
    // Bits 0x51 request node iteration and 0x2e request edge iteration. With only one group set, a
    // single iterator is returned. With neither set, the shared empty iterator is returned.
    if ((types & 0x51) == 0 || (types & 0x2e)
        == 0)
    {
      if ((types & 0x51) != 0)
      {
        // Nodes follow the tree state only when visible is set; otherwise they are iterated
        // without it.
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
      // When both groups are requested, editable takes precedence over visible, and selected picks
      // the iterator family.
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
        // selected ^ forward sets the merge order. For example, forward and unselected gives true,
        // while forward and selected gives false.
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
}
