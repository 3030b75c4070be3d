/*
 * Graph view that installs default node and edge handlers when built and paints by walking its
 * edges and delegating each to that edge's realizer, in full or sloppy mode; nodes are not painted
 * here.
 */
package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

import P.reflect.EdgeIterator;
import P.reflect.Node2;

/**
 * A graph view that paints the realizers of its edges.
 */
final class CompositeNodeRealizer extends GraphView implements Painter {
    
    CompositeNodeRealizer() {
        addListener(new DefaultNodeHandler());
        addListener(new DefaultEdgeHandler());
        
    }
    
    @Override
    public void paint(Graphics2D context) {
        for (EdgeIterator eit = edges(); eit.ok(); eit.next()) {
            edgeRealizerOf(eit.edge()).paint(context);
        }
    }
    
    public void paintAllSloppy(Graphics2D context) {
        for (EdgeIterator eit = edges(); eit.ok(); eit.next()) {
            edgeRealizerOf(eit.edge()).paintSloppy(context);
        }
    }
    
    public Rectangle getBounds() {
        return getBoundingBox();
    }
    
    Node2 getNodeAt(Point2D point) {
        // Hit-tests by creating a port at the point's coordinates and returning the node that port
        // reports as hit.
        return createPortAt(point.getX(), point.getY()).getHitNode();
    }
    
    
}
