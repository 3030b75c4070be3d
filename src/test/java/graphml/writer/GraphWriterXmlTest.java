/*
 * Drives GraphWriter with stub object writers and checks the graph element it produces. The node
 * stub writes one empty node element and registers an inter-edge whose target is a path id, and
 * the writer emits that entry after the nodes through the inter-edge stub. owner is a one-slot
 * array so the lambda can reach the writer built after it.
 */
package graphml.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import P.reflect.Node2;
import app.graph.ui.GraphView;
import java.io.StringWriter;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import ui.tree.TreeState;

public class GraphWriterXmlTest {
    private static Element write(GraphWriter writer, GraphView graph) throws Exception {
        StringWriter text = new StringWriter();
        XmlWriter xml = new XmlWriter(text);
        xml.startElement("graph");
        writer.write(graph, xml);
        xml.close();
        return EdgeWriterXmlTest.parse(text.toString());
    }

    @Test
    public void writesHierarchyNodesThenInterEdges() throws Exception {
        GraphView root = new GraphView();
        TreeState tree = new TreeState(root);
        root.createDefaultNode();
        root.createDefaultNode();
        Node2 group = root.createDefaultNode();
        GraphView inner = tree.createChildGraph(group);
        Node2 member = null;
        // member ends as the sixth node of inner, index 5; group is root's third node, index 2.
        for (int i = 0; i < 6; i++) {
            member = inner.createDefaultNode();
        }
        GraphWriter[] owner = new GraphWriter[1];
        Node2 last = member;
        ObjectWriter nodes = (graph, xml) -> {
            xml.startElement("node");
            xml.endElement();
            owner[0].getInterEdges().add(new InterEdge("n0", owner[0].buildPathId(root, last, tree)));
        };
        ObjectWriter interEdges = (edge, xml) -> {
            xml.writeAttribute("source", ((InterEdge) edge).getSource());
            xml.writeAttribute("target", ((InterEdge) edge).getTarget());
        };
        owner[0] = new GraphWriter(nodes, interEdges, null);
        // Written twice to show that the inter-edge list does not carry over between writes.
        write(owner[0], root);
        Element graph = write(owner[0], root);
        assertEquals("1", graph.getAttribute("hierarchic"));
        assertEquals("node", ((Element) graph.getFirstChild()).getTagName());
        NodeList written = graph.getElementsByTagName("interedge");
        // the list is cleared on each write: the first write's entry is not repeated
        assertEquals(1, written.getLength());
        // The path from root is group's index, then member's: 2 and 5.
        assertEquals("2:5", ((Element) written.item(0)).getAttribute("target"));
        // Relative to inner, only member's own index remains.
        assertEquals("5", owner[0].buildPathId(inner, last, tree));
    }

    @Test
    public void plainGraphIsNotHierarchic() throws Exception {
        // A plain, empty graph gets neither the hierarchic attribute nor any child.
        Element graph = write(new GraphWriter(null), new GraphView());
        assertFalse(graph.hasAttribute("hierarchic"));
        assertFalse(graph.hasChildNodes());
    }
}
