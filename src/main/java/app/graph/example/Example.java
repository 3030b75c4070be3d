package app.graph.example;

import P.reflect.ChildIterator;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.d.PortEndPlacer;
import P.d.PrintView;
import P.reflect.Node2;
import app.graph.ui.ConnectedSelector;
import app.graph.ui.DefaultNodeRealizer;
import app.graph.ui.EdgeHandle;
import app.graph.ui.EditorView;
import app.graph.ui.FramedEdgePainter;
import app.graph.ui.GraphComponent;
import app.graph.ui.GraphView;
import app.graph.ui.NavigationComponent;
import app.graph.ui.WheelScrollHandler;
import app.graph.ui.ProfileHost;
import app.graph.ui.ShapeRenderer;
import app.layout.algorithm.style.DefaultPaintStyle;
import graphml.writer.EdgeWriter;
import graphml.writer.XmlWriter;
import ui.tree.TreeDataModel;
import ui.tree.TreeState;

import java.awt.BorderLayout;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The short example: builds a graph, selects part of it, deletes the selection and prints what is
 * left.
 */
public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws IOException {
        GraphView graph = new GraphView();
        Node2 a = graph.createLabeledNodeAt(50, 50, "A");
        Node2 b = graph.createLabeledNodeAt(200, 50, "B");
        Node2 c = graph.createNodeWithSizeAndLabel(125, 150, 60, 40, "C");
        Edge ab = graph.createDefaultEdge(a, b);
        graph.setEdgeText(ab, "a to b");
        graph.edgeRealizerOf(ab).createBend(125, 20);
        graph.createDefaultEdge(b, c);
        graph.createDefaultEdge(c, a);

        graph.setSelected(c, true);
        graph.deleteSelection();

        System.out.println("nodes left: " + graph.nodeCount() + ", edges left: " + graph.edgeCount());
        for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            System.out.println("  node " + graph.getNodeText(nodes.node()));
        }
        for (EdgeIterator edges = graph.edges(); edges.ok(); edges.next()) {
            Edge e = edges.edge();
            System.out.println("  edge " + graph.getNodeText(e.getSourceNode()) + " -> "
                    + graph.getNodeText(e.getTargetNode()) + " \"" + graph.getEdgeText(e) + "\"");
        }
        System.out.println("bounding box: " + graph.getBoundingBox());
        // the graph as a Swing tree model: the root graph over its nodes, each group over its members
        System.out.println("tree rows under the root: " + new TreeDataModel(new TreeState(graph)).getChildCount(graph));

        // the edges as XML through the GraphML edge writer
        XmlWriter xml = new XmlWriter(new OutputStreamWriter(System.out));
        xml.startElement("edges");
        for (EdgeIterator edges = graph.edges(); edges.ok(); edges.next()) {
            xml.startElement("edge");
            new EdgeWriter().write(graph.edgeRealizerOf(edges.edge()), xml);
            xml.endElement();
        }
        xml.close();
        System.out.println();

        // a self-loop routed by its profile's path calculator gets one bend above its node
        ProfileHost loop = new ProfileHost();
        graph.createEdgeWith(a, a, loop);
        loop.getPath();
        System.out.println("self-loop bend: " + loop.getBend(0).getX() + ", " + loop.getBend(0).getY());

        // a layered layout of the graph in one update, then the views are refreshed
        ConnectedSelector layered = new ConnectedSelector(graph);
        layered.setStyle(new DefaultPaintStyle());
        layered.run();
        System.out.println("after layout, B at: " + graph.getNodeCenterX(b) + ", " + graph.getNodeCenterY(b));
        // the edge a-b bound to a port on the right side of A; the snap stage moves its end there
        EdgeHandle port = new EdgeHandle(15, 0);
        graph.nodeRealizerOf(a).addPort(port);
        EdgeHandle.setSourcePort(port, graph.edgeRealizerOf(ab));
        new PortEndPlacer(true).doLayout(graph, null);
        System.out.println("a-b starts at: " + graph.edgeRealizerOf(ab).getSourcePoint());

        // with the argument "show": the graph in a window, scrolled by the wheel, with a navigation panel
        if (args.length > 0 && "show".equals(args[0])) {
            // the edges painted as framed paths with a delta arrow at the target
            for (EdgeIterator edges = graph.edges(); edges.ok(); edges.next()) {
                graph.edgeRealizerOf(edges.edge()).setTargetArrow(ShapeRenderer.DELTA);
                graph.edgeRealizerOf(edges.edge()).setPainter(new FramedEdgePainter());
            }
            GraphComponent view = new GraphComponent(graph);
            new WheelScrollHandler().install(view);
            JFrame frame = new JFrame("graph");
            frame.add(view);
            frame.add(new NavigationComponent(view), BorderLayout.EAST);
            // a label to drag a new node from into the view, and a button that prints the graph
            JLabel palette = new JLabel("drag a node from here");
            new EditorView(view).addDragSource(palette, new DefaultNodeRealizer());
            frame.add(palette, BorderLayout.NORTH);
            PrintView print = new PrintView(graph, PrinterJob.getPrinterJob());
            print.getPrinter().getHeader().setText("graph");
            print.getPrinter().getFooter().setText("graph-view example");
            frame.add(new JButton(print.getPrintAction()), BorderLayout.SOUTH);
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.pack();
            // A selected, so that F2 edits its label, and the graph centred as the navigation's middle button does
            graph.setSelected(a, true);
            view.setCenter(graph.getBoundingBox().getCenterX(), graph.getBoundingBox().getCenterY());
            frame.setVisible(true);
        }
    }
}
