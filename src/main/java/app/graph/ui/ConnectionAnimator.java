/*
 * Keeps one ConnectionAnimation at a time for a graph component and drives it. createAnimation
 * builds the animation from a component and a layout, start hands it to a new AnimationPlayer that
 * repaints the component and reports the end to an AnimationEndHandler, and stop disposes it. The
 * animation field is the shared state: forwarding setters, restart, setProgress and start leave it
 * alone while it is null, so settings are only stored until createAnimation or startWith runs.
 * computeBounds grows a rectangle to cover a branch's nodes, node labels, edges and edge labels
 * under a layout.
 */
package app.graph.ui;

import java.awt.geom.Rectangle2D;

import app.graph.anim.AnimationObject;
import app.graph.anim.AnimationPlayer;
import app.graph.anim.AnimationWrapper;
import app.graph.geom.PointDouble;
import app.graph.geom.RectDouble;
import app.graph.layout.EdgeLabelLayout;
import app.graph.layout.EdgeLayout;
import app.graph.layout.GraphLayout;
import app.graph.layout.NodeLabelLayout;
import app.graph.layout.NodeLayout;
import P.reflect.BranchNode;
import P.reflect.ChildIterator;
import P.reflect.EdgeIterator;
import P.reflect.Node2;

/**
 * Keeps the animation settings and mirrors every change of those that the ConnectionAnimation uses
 * onto the current one, if any; createAnimation copies them into a new one.
 */
public class ConnectionAnimator implements AnimationObject
{
    private static final boolean DEFAULT_VISIBLE = true;
    /**
     * Starts true; it is forwarded to the animation and also decides in start whether the wrapped
     * form of this animator is played.
     */
    private boolean visible = DEFAULT_VISIBLE;

    private static final long DEFAULT_DURATION = 300;
    /**
     * setDuration only stores this value; it is not passed to the current animation.
     */
    private long duration = DEFAULT_DURATION;

    /**
     * Stored even while no animation exists, and copied into each new animation by
     * createAnimation.
     */
    private Node2 model;

    /**
     * Only stored and returned; start and stop do not change it.
     */
    private boolean running;

    /**
     * Current animation, or null before createAnimation and after stop.
     */
    private ConnectionAnimation animation;

    /**
     * Only stored and returned, like running.
     */
    private boolean repeating;

    private static final boolean DEFAULT_FIT = true;
    private boolean fitToView = DEFAULT_FIT;

    /**
     * Starts true through DEFAULT_FIT, the same default as fitToView.
     */
    private boolean smooth = DEFAULT_FIT;

    public ConnectionAnimator()
    {
    }

    public ConnectionAnimator(GraphComponent graphComponent, GraphLayout layout)
    {
        // Building the animation here lets later setters forward to it and lets start run without
        // startWith.
        createAnimation(graphComponent, layout);
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
        if (animation != null)
        {
            animation.setVisible(visible);
        }
    }

    public long getDuration()
    {
        return duration;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public Node2 getModel()
    {
        return model;
    }

    public void setModel(Node2 model)
    {
        this.model = model;
        if (animation != null)
        {
            animation.setModel(model);
        }
    }

    public boolean isRunning()
    {
        return running;
    }

    public void setRunning(boolean running)
    {
        this.running = running;
    }

    public void restart()
    {
        if (animation != null)
        {
            animation.restart();
        }
    }

    /**
     * Grows box to cover the branch's nodes, node labels, edge end and bend points and edge
     * labels, as placed by the layout; a negative box width marks it as empty.
     */
    protected Rectangle2D computeBounds(BranchNode branch,
                                        GraphLayout layout, Rectangle2D box)
    {
        ChildIterator children = branch.nodes();
        while (children.ok())
        {
            NodeLayout nodeLayout =
                    layout.getNodeLayout(children.node());
            // The first node replaces an empty box: a box of (0,0,-1,-1) and a node at (10,20)
            // sized 30x40 give (10,20,30,40).
            if (box.getWidth() < 0)
            {
                box.setFrame(nodeLayout.getX(),
                        nodeLayout.getY(),
                        nodeLayout.getWidth(),
                        nodeLayout.getHeight());
            }
            // Adding both corners grows the box over the node, e.g. (10,20,30,40) plus a node at
            // (0,0) sized 5x5 becomes (0,0,40,60).
            box.add(nodeLayout.getX(), nodeLayout.getY());
            box.add(
                    nodeLayout.getX() + nodeLayout.getWidth(),
                    nodeLayout.getY() + nodeLayout.getHeight());

            NodeLabelLayout[] portRealizers = layout.getNodeLabelLayouts(
                    children.node());
            if (portRealizers != null)
            {
                for (int k = 0; k < portRealizers.length; ++k)
                {
                    // The label model places the label from its size, the node layout and its
                    // model parameter; only the bounding box of that placement is added.
                    RectDouble portRect
                            = portRealizers[k].getLabelModel().getLabelPlacement(portRealizers[k].getOrientedBox().getSize(),
                            nodeLayout, portRealizers[k].getModelParameter()).getBoundingBox();
                    box.add(portRect.x, portRect.y);
                    box.add(portRect.x + portRect.width,
                            portRect.y + portRect.height);
                }
            }
            children.next();
        }

        EdgeIterator adjacentEdges = branch.edges();
        while (adjacentEdges.ok())
        {
            EdgeLabelLayout[] edgeRealizers =
                    layout.getEdgeLabelLayouts(adjacentEdges.edge());
            EdgeLayout edgePath =
                    layout.getEdgeLayout(adjacentEdges.edge());

            NodeLayout sourceBounds =
                    layout.getNodeLayout(adjacentEdges.edge().source());
            NodeLayout targetBounds =
                    layout.getNodeLayout(adjacentEdges.edge().target());

            // The end points are relative to the node centers.
            box.add(
                    sourceBounds.getX()
                            + sourceBounds.getWidth() * 0.5
                            + edgePath.getSourcePoint().x,
                    sourceBounds.getY()
                            + sourceBounds.getHeight() * 0.5
                            + edgePath.getSourcePoint().y);
            // For a target node at (100,40) sized 20x10 and a target offset of (0,-5), the center
            // is (110,45) and the point added is (110,40).
            box.add(
                    targetBounds.getX()
                            + targetBounds.getWidth() * 0.5
                            + edgePath.getTargetPoint().x,
                    targetBounds.getY()
                            + targetBounds.getHeight() * 0.5
                            + edgePath.getTargetPoint().y);

            // Bend points are added as given, with no node offset.
            for (int k = 0; k < edgePath.pointCount(); ++k)
            {
                PointDouble point = edgePath.getPoint(k);
                box.add(point.x, point.y);
            }

            if (edgeRealizers != null)
            {
                for (int k = 0; k < edgeRealizers.length; ++k)
                {
                    // Edge labels are placed from the edge path and both end node layouts, not
                    // from a single node.
                    final RectDouble edgeLabelRect
                            = edgeRealizers[k].getLabelModel().getLabelPlacement(edgeRealizers[k].getOrientedBox().getSize(),
                            edgePath, sourceBounds, targetBounds, edgeRealizers[k].getModelParameter()).getBoundingBox();
                    box.add(edgeLabelRect.x, edgeLabelRect.y);
                    box.add(edgeLabelRect.x + edgeLabelRect.width,
                            edgeLabelRect.y + edgeLabelRect.height);
                }
            }
            adjacentEdges.next();
        }
        // The same rectangle that was passed in is returned, now grown.
        return box;
    }

    public void setProgress(final double progress)
    {
        if (animation != null)
        {
            animation.setProgress(progress);
        }
    }

    public void stop()
    {
        if (animation != null)
        {
            animation.dispose();
            // Clearing the field makes later setters, restart, setProgress and start do nothing
            // until a new animation is created.
            animation = null;
        }
    }

    public void start()
    {
        if (animation != null)
        {
            // Reads the component and view straight from the animation's fields.
            final GraphComponent graphComponent = animation.graphComponent;
            final GraphView graph = animation.graphView;

            // Each call makes a new player; earlier players are not kept here.
            AnimationPlayer animator = new AnimationPlayer();

            animator.addRepaintTarget(graphComponent);

            animator.addAnimationListener(new AnimationEndHandler(this, graph));

            // When visible, the wrapped form of this animator is played; unless Flags.TOGGLE is
            // true, the method returns so the plain form is not also played. When not visible,
            // only the plain form is animated.
            if (visible)
            {
                animator.animate(AnimationWrapper.wrap(this));
                if (!Flags.TOGGLE)
                {
                    return;
                }
            }
            animator.animate(this);

        }
    }

    public void startWith(GraphComponent graphComponent, GraphLayout layout)
    {
        // Any current animation is disposed and replaced before starting.
        createAnimation(graphComponent, layout);
        start();
    }

    protected void createAnimation(final GraphComponent graphComponent,
                                   final GraphLayout layout)
    {
        // An earlier animation is finished first; settings made before the animation existed are
        // copied here, so they are not lost.
        if (animation != null)
        {
            animation.dispose();
        }
        // Only model, visibility, fit-to-view and smooth are copied; duration, running and
        // repeating stay on this animator.
        animation = new ConnectionAnimation(graphComponent, layout, this);
        animation.setModel(getModel());
        animation.setVisible(isVisible());
        animation.setFitToView(isFitToView());
        animation.setSmooth(isSmooth());
    }

    public boolean isRepeating()
    {
        return repeating;
    }

    public void setRepeating(boolean repeating)
    {
        this.repeating = repeating;
    }

    /**
     * Sets the fit-to-view flag and passes it on to the current animation.
     * This is <code>true</code> by default.
     *
     * @param fitToView the new fit-to-view flag.
     */
    public void setFitToView(boolean fitToView)
    {
        this.fitToView = fitToView;
        if (animation != null)
        {
            animation.setFitToView(fitToView);
        }
    }

    /**
     * @return the fit-to-view flag. This is <code>true</code> by default.
     */
    public boolean isFitToView()
    {
        return fitToView;
    }

    /**
     * Get the smooth flag of this animator.
     *
     * @return the smooth flag; <code>true</code> by default.
     */
    public boolean isSmooth()
    {
        return smooth;
    }

    /**
     * Sets the smooth flag and passes it on to the current animation.
     *
     * @param smooth the new smooth flag.
     * @see #isSmooth()
     */
    public void setSmooth(boolean smooth)
    {
        this.smooth = smooth;
        if (animation != null)
        {
            animation.setSmooth(smooth);
        }
    }
}
