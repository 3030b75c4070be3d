/*
 * Runs PortLabelModelSerializer in both directions. Writing sends PortLabelModel and
 * PortLabelParameter objects through WriteEvents into one XmlWriter document. Reading parses that
 * text with a namespace-aware DOM parser, gives each child of the root its own ParseEvent and
 * collects getResult(). Lookups in the write and parse contexts map the shared port to the id p0
 * and back, which is how a parameter keeps its port across the round trip.
 */
package app.graph.ui;

import P.b.l.K.CreationPropertyKeys;
import P.b.l.K.IdResolver;
import P.b.l.K.ParseContext;
import P.b.l.K.ParseEvent;
import P.b.l.l.IdProvider;
import P.b.l.l.WriteContext;
import P.b.l.l.WriteEvent;
import P.b.l.l.XmlWriter;
import P.reflect.Node2;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.*;

import static org.junit.Assert.*;

public class PortLabelModelSerializerTest {
    private final PortLabelModelSerializer serializer = new PortLabelModelSerializer();
    /**
     * The one port used in both directions, and the object the parse resolver returns for id p0.
     */
    private final NodePortOwner port = new NodePortOwner(5, 0);

    private ParseContext parseContext() {
        Map lookups = new HashMap();
        // Every creation property name maps to the kind node-id, which the resolver below
        // requires.
        lookups.put(CreationPropertyKeys.class, (CreationPropertyKeys) name -> "node-id");
        // Only kind node-id with id p0 resolves. Any other id yields null and leaves the
        // parameter's port null.
        lookups.put(IdResolver.class, (IdResolver) (c, kind, id) -> "node-id".equals(kind) && "p0".equals(id) ? port : null);
        return new ParseContext(lookups);
    }

    private List<Object> parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness lets the serializer tell its own elements from a same-named element
        // in another namespace, which must give null.
        f.setNamespaceAware(true);
        Element root = f.newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        List<Object> results = new ArrayList<>();
        // Each child yields one entry, null when the serializer does not handle it, so the indexes
        // follow child order.
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            ParseEvent event = new ParseEvent(n, parseContext());
            serializer.parse(event);
            results.add(event.getResult());
        }
        return results;
    }

    /** The namespace the serializer writes its elements in. */
    private String writtenNamespace() throws Exception {
        StringWriter out = new StringWriter();
        XmlWriter writer = new XmlWriter(out);
        // One model is written alone with an empty context, and the root's namespace URI is read
        // back so the handwritten XML below uses the same namespace.
        serializer.write(new WriteEvent(new PortLabelModel(1, true), writer, new WriteContext(null, new HashMap(), new HashMap())));
        writer.close();
        return DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(out.toString().getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement().getNamespaceURI();
    }

    @Test
    public void modelAndParametersRoundTripThroughXml() throws Exception {
        GraphView graph = new GraphView();
        Node2 node = graph.createNodeAt(0, 0);
        graph.nodeRealizerOf(node).addPort(port);
        Map props = new HashMap();
        // The node's realizer, which holds the port, is supplied as a serialization property.
        props.put("y.io.graphml.output.SerializationProperties.CURRENT_NODE_REALIZER", graph.nodeRealizerOf(node));
        Map lookups = new HashMap();
        // The provider names the port p0 only for this owner and node. Anything else gets ?, which
        // would not resolve when read back.
        lookups.put(IdProvider.class, (IdProvider) (owner, n, c) -> owner == port && n == node ? "p0" : "?");
        WriteContext context = new WriteContext(node, props, lookups);

        StringWriter out = new StringWriter();
        XmlWriter writer = new XmlWriter(out);
        // The enclosing data element makes the written items children of one root, which parse()
        // then walks.
        writer.startElement("data");
        Object[] items = {new PortLabelModel(12.5, false), new PortLabelParameter(port, (byte) 2),
                new PortLabelParameter(port, (byte) 7), "other"};
        boolean[] handled = new boolean[items.length];
        for (int i = 0; i < items.length; i++) {
            WriteEvent event = new WriteEvent(items[i], writer, context);
            serializer.write(event);
            handled[i] = event.isHandled();
        }
        writer.close();
        assertArrayEquals(new boolean[] {true, true, true, false}, handled);

        List<Object> read = parse(out.toString());
        // There are three results, not four, because the unhandled string wrote nothing.
        assertEquals(3, read.size());
        PortLabelModel model = (PortLabelModel) read.get(0);
        assertEquals(12.5, model.getOffset(), 0);
        assertFalse(model.isLocalCandidatesEnabled());
        // The port comes back as the same object through the id p0 and the resolver.
        assertSame(port, ((PortLabelParameter) read.get(1)).port);
        assertEquals(2, ((PortLabelParameter) read.get(1)).position);
        assertEquals(7, ((PortLabelParameter) read.get(2)).position);
    }

    @Test
    public void missingAttributesTakeDefaultsAndPositionsParseByNameOrNumber() throws Exception {
        List<Object> read = parse("<r xmlns='" + writtenNamespace() + "'><PortLabelModel/>"
                + "<PortLabelModelParameter position='WEST'/><PortLabelModelParameter position='-3'/>"
                + "<PortLabelModelParameter position='up' id='gone'/><PortLabelModelParameter/>"
                + "<Other/><x:PortLabelModel xmlns:x='urn:other'/></r>");
        // An empty PortLabelModel element gives offset 0 and enables local candidates.
        PortLabelModel model = (PortLabelModel) read.get(0);
        assertEquals(0, model.getOffset(), 0);
        assertTrue(model.isLocalCandidatesEnabled());
        // The name WEST parses to position 3, and the number -3 is kept as it is.
        assertEquals(3, ((PortLabelParameter) read.get(1)).position);
        assertEquals(-3, ((PortLabelParameter) read.get(2)).position);
        // The unknown name up falls back to 0, and the unresolvable id gone leaves the port null.
        // A parameter without attributes also gets position 0.
        assertEquals(0, ((PortLabelParameter) read.get(3)).position);
        assertNull(((PortLabelParameter) read.get(3)).port);
        assertEquals(0, ((PortLabelParameter) read.get(4)).position);
        // Other and the PortLabelModel in namespace urn:other are not handled, so their results
        // are null.
        assertNull(read.get(5));
        assertNull(read.get(6));
    }
}
