/*
 * Selects the members of the selected nodes, as the root diagram's tree decorator reports them,
 * together with the edges that run between those members. selectItems gathers nodes into a set.
 * Without expandGroups it takes only the direct children of each selected node; with it, it walks
 * into nested group nodes and takes every descendant. It then keeps each edge whose two ends are
 * both in that set and hands nodes and edges to GraphUtil.select in one call. Nothing is selected
 * when no node is selected or the root diagram has no decorator.
 */
package app.graph.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ui.tree.TreeState;
import app.layout.Layouter;
import app.layout.algorithm.LayoutAlgorithm;
import P.reflect.ChildIterator;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.reflect.Node2;

public class ConnectedSelector extends AbstractConnector {
   /**
   * If true, group nodes among the collected nodes are expanded
   * and all their descendants are collected as well.
   */
   private boolean expandGroups;

   public ConnectedSelector(GraphView diagram) {
      // Uses the diagram's own layouter; the next constructor then takes the layouter's graph as
      // the model.
      this(diagram, diagram.getLayouter());
   }

   public ConnectedSelector(
         GraphView diagram, Layouter layouter) {
      // The layouter's graph is cast to GraphView, so a layouter working on any other graph type
      // fails here with a ClassCastException.
      this(diagram, layouter, (GraphView) layouter.getGraph());
   }

   public ConnectedSelector(GraphView diagram,
         Layouter layouter, GraphView model) {
      super(diagram, layouter, model);
   }

   public boolean getExpandGroups() {
      return expandGroups;
   }

   public void setExpandGroups(boolean value) {
      expandGroups = value;
   }

   /**
    * Supplies no default style.
    */
   protected LayoutAlgorithm createDefaultStyle() {
      return null;
   }

   protected void selectItems() {
      final boolean flag = HotSpot.ENABLED;
      if (!selectedNodes.isEmpty()) {
         // Without a decorator there is no way to look up members, so the method returns without
         // selecting anything.
         TreeState decorator = getRootDiagram().getDecorator();
         if (decorator != null) {
            // Sets rule out duplicates: a node reached from two selected nodes, or an edge found
            // from both of its ends, is kept once.
            Set subnodes = new HashSet();
            Set subedges = new HashSet();
            collect: {
               children: {
                  if (expandGroups) {
                     // Each child of a selected node starts its own depth-first walk over an
                     // explicit list used as a stack, so deep nesting does not grow the call
                     // stack.
                     Iterator nodeIterator = selectedNodes.iterator();
                     selected: while (true) {
                        boolean hasNext = nodeIterator.hasNext();
                        while (hasNext) {
                           // Only the members of each selected node are looked up, so the
                           // selected nodes themselves are not collected.
                           ChildIterator tcit = decorator.childrenOf((Node2) nodeIterator.next());
                           while (true) {
                              hasNext = tcit.ok();
                              ArrayList remaining;
                              do {
                                 if (!hasNext) {
                                    continue selected;
                                 }
                                 // The stack is created anew for every child of a selected node
                                 // and is seeded with that child.
                                 remaining = new ArrayList();
                                 hasNext = remaining.add(tcit.current());
                              } while (flag);
                              if (flag) {
                                 break;
                              }
                              // depth-first walk through nested group nodes
                              pending: while (true) {
                                 childDone: {
                                    if (!remaining.isEmpty()) {
                                       // Taking from the end of the list makes it a stack, so the
                                       // walk goes depth-first.
                                       Node2 nextNode = (Node2) remaining
                                             .remove(remaining.size() - 1);
                                       // add returns false when the node was collected earlier, so
                                       // a group reached twice is expanded only once; nodes that
                                       // are not groups are collected but not walked into.
                                       expand: while (subnodes.add(nextNode)
                                             && decorator.isGroup(nextNode)) {
                                          ChildIterator descendantIterator = decorator
                                                .childrenOf(nextNode);
                                          do {
                                             if (!descendantIterator.ok()) {
                                                continue pending;
                                             }
                                             // All members of the group are pushed before any of
                                             // them is popped.
                                             remaining.add(descendantIterator
                                                   .current());
                                             descendantIterator.next();
                                             if (flag) {
                                                continue expand;
                                             }
                                             if (flag) {
                                                break pending;
                                             }
                                          } while (!flag);
                                          break childDone;
                                       }
                                       continue;
                                    }
                                 }
                                 // Once the stack is empty, the walk moves on to the next child of
                                 // the selected node.
                                 tcit.next();
                                 break;
                              }
                              if (flag) {
                                 break selected;
                              }
                           }
                        }
                        // After every selected node has been walked, the direct-children pass
                        // below is skipped, because the walk has already collected those children.
                        break children;
                     }
                  }
                  // Without expandGroups only the direct members of each selected node are
                  // collected, and members of nested groups are left out.
                  selection: for (Iterator nodeIterator = selectedNodes
                        .iterator(); nodeIterator.hasNext();) {
                     Node2 currentNode = (Node2) nodeIterator.next();
                     restart: while (true) {
                        ChildIterator tcit = decorator.childrenOf(currentNode);
                        do {
                           if (!tcit.ok()) {
                              continue selection;
                           }
                           subnodes.add(tcit.current());
                           tcit.next();
                           if (flag) {
                              continue restart;
                           }
                           if (flag) {
                              break collect;
                           }
                        } while (!flag);
                        break;
                     }
                     break;
                  }
               }
               // A null member, if the decorator returned one, is dropped before the edge pass
               // calls edges() on each collected node.
               subnodes.remove(null);
            }
            // collect the edges whose both ends were collected, then select all
            Iterator nodeIterator = subnodes.iterator();
            nodes: while (true) {
               boolean hasNext = nodeIterator.hasNext();
               edges: while (hasNext) {
                  Node2 currentNode = (Node2) nodeIterator.next();
                  // Every edge at a collected node is checked; an edge between two collected nodes
                  // is seen from both ends but stored once.
                  EdgeIterator sections = currentNode.edges();
                  do {
                     hasNext = sections.ok();
                     Edge section;
                     do {
                        if (!hasNext) {
                           continue nodes;
                        }
                        section = sections.edge();
                        // opposite gives the far end as seen from currentNode; edges that lead
                        // outside the set, for example to a selected node that is not itself a
                        // member, are left out.
                        hasNext = subnodes.contains(section.opposite(currentNode));
                     } while (flag);
                     if (flag) {
                        continue edges;
                     }
                     if (hasNext) {
                        subedges.add(section);
                     }
                     sections.next();
                  } while (!flag);
                  break;
               }
               // Selection happens once, after all nodes and edges are gathered, and only when
               // there was a selection and a decorator.
               GraphUtil.select(subnodes, subedges);
               return;
            }
         }
      }
   }
}
