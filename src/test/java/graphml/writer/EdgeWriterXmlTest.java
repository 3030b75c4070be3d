/*
 * Writes single edges through EdgeWriter into an "edge" element, parses the XML back with the JDK
 * DOM parser and checks its attributes and child elements. The write helper puts the realizer on
 * an edge between two fresh nodes, opens the element, lets EdgeWriter add to it and closes the
 * writer before parsing. Tests cover curve, arc and bend kinds, attributes left out at their
 * defaults, user data and style properties of custom edges, the name tables, and the output of the
 * example program.
 */
package graphml.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import P.reflect.Edge;
import P.reflect.Node2;
import app.graph.ArcEdge;
import app.graph.BendEdge;
import app.graph.CustomEdge;
import app.graph.LineStyle;
import app.graph.QuadCurveEdge;
import app.graph.example.Example;
import app.graph.ui.GraphView;
import app.graph.ui.LayoutGraph;
import app.graph.ui.ShapeRenderer;
import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EdgeWriterXmlTest {
    /** Parses the XML text and gives its root element. */
    static Element parse(String xml) throws Exception {
        // The bytes are fed as UTF-8 so the parser sees the same characters the writer produced.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    /** Puts the realizer on an edge between nodes centered at (10,10) and (110,10), writes it in an edge element. */
    static Element write(LayoutGraph realizer) throws Exception {
        GraphView graph = new GraphView();
        Node2 a = graph.createNodeAt(10, 10);
        Node2 b = graph.createNodeAt(110, 10);
        // Attaching the realizer to an edge gives it end points at the two node centers, which
        // appear as the first and last written points.
        graph.createEdgeWith(a, b, realizer);
        StringWriter text = new StringWriter();
        XmlWriter xml = new XmlWriter(text);
        xml.startElement("edge");
        new EdgeWriter().write(realizer, xml);
        xml.close();
        return parse(text.toString());
    }

    @Test
    public void writesKindStyleArrowsAndLine() throws Exception {
        QuadCurveEdge quad = new QuadCurveEdge();
        quad.setStraightness(0.5);
        quad.setLineStyle(new LineStyle(2.7f, (byte) 1));
        quad.setFillColor(new Color(255, 0, 16, 128));
        quad.setTargetArrow(ShapeRenderer.WHITE_DELTA);
        quad.setReversedPathRendering(true);
        quad.createBend(60, 40);
        Element edge = write(quad);
        assertEquals("quadCurve", edge.getAttribute("type"));
        assertEquals("0.5", edge.getAttribute("quadCurveStraightness"));
        // A line width of 2.7 is written as "2", so the fraction is dropped.
        assertEquals("2", edge.getAttribute("width"));
        assertEquals("dashed", edge.getAttribute("style"));
        // RGBA 255, 0, 16, 128 becomes hex FF 00 10 80.
        assertEquals("#FF001080", edge.getAttribute("fill"));
        // No source arrow was set, so that attribute is absent.
        assertFalse(edge.hasAttribute("sourceArrow"));
        assertEquals("white_delta", edge.getAttribute("targetArrow"));
        assertEquals("true", edge.getAttribute("reversedPathRendering"));
        NodeList points = edge.getElementsByTagName("point");
        // Source center, the bend at (60,40), then the target center, in path order.
        assertEquals(3, points.getLength());
        double[] xy = {10, 10, 60, 40, 110, 10};
        for (int i = 0; i < 3; i++) {
            Element p = (Element) points.item(i);
            assertEquals(xy[2 * i], Double.parseDouble(p.getAttribute("x")), 0);
            assertEquals(xy[2 * i + 1], Double.parseDouble(p.getAttribute("y")), 0);
        }
    }

    @Test
    public void defaultsAreOmittedAndArcSettingsWritten() throws Exception {
        ArcEdge arc = new ArcEdge();
        arc.setArcType(ArcEdge.FIXED_RATIO);
        arc.setArcHeight(20);
        arc.setArcRatio(1.5f);
        Element edge = write(arc);
        assertEquals("arc", edge.getAttribute("type"));
        assertEquals("fixedRatio", edge.getAttribute("arcType"));
        assertEquals("20.0", edge.getAttribute("arcHeight"));
        assertEquals("1.5", edge.getAttribute("arcRatio"));
        // None of these was changed on the arc, so none is written, and no Line child appears.
        for (String omitted : new String[] {"width", "style", "fill", "targetArrow", "reversedPathRendering"}) {
            assertFalse(omitted, edge.hasAttribute(omitted));
        }
        assertEquals(0, edge.getElementsByTagName("Line").getLength());
        BendEdge bends = new BendEdge();
        bends.setSmoothBends(true);
        edge = write(bends);
        assertEquals("true", edge.getAttribute("smoothBends"));
        // A plain bend edge gets no type attribute; only its smoothBends flag is written.
        assertFalse(edge.hasAttribute("type"));
    }

    /** An Externalizable style value without a converter. */
    public static class Weight implements Externalizable {
        int value;

        /**
         * The int is the whole external form, and readExternal reads it back in the same order.
         */
        public void writeExternal(ObjectOutput out) throws java.io.IOException {
            out.writeInt(value);
        }

        public void readExternal(ObjectInput in) throws java.io.IOException {
            value = in.readInt();
        }
    }

    @Test
    public void customEdgeWritesUserDataAndStyleProperties() throws Exception {
        CustomEdge custom = new CustomEdge("dashed.flow");
        // An Integer is written as text, with its class name Base64-encoded in a second attribute.
        custom.setUserData(42);
        Weight weight = new Weight();
        weight.value = 7;
        custom.setStyleProperty("label", "x<y");
        custom.setStyleProperty("weight", weight);
        custom.setStyleProperty("empty", null);
        custom.setStyleProperty("thread", new Thread());
        custom.setLineStyle(new LineStyle(2f, (byte) 0));
        Element edge = write(custom);
        assertEquals("2", edge.getAttribute("width"));
        assertEquals("dashed.flow", edge.getAttribute("customconfiguration"));
        assertEquals("42", edge.getAttribute("userdata"));
        assertEquals("java.lang.Integer", new String(Base64.getDecoder().decode(edge.getAttribute("userdataclass")), StandardCharsets.UTF_8));
        NodeList props = edge.getElementsByTagName("property");
        // Properties come out in the order they were set: first the text value, escaped by the
        // writer and unescaped by the parser, then the Externalizable as Base64 bytes in
        // binaryValue.
        assertEquals(4, props.getLength());
        Element label = (Element) props.item(0);
        assertEquals("x<y", label.getAttribute("value"));
        Element binary = (Element) props.item(1);
        Weight read = new Weight();
        // The decoded bytes begin with an object stream header, which the ObjectInputStream
        // constructor reads before readInt.
        read.readExternal(new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(binary.getAttribute("binaryValue")))));
        assertEquals(7, read.value);
        // The null and the Thread property carry only one attribute each, with a value of neither
        // kind.
        for (int i = 2; i < 4; i++) {
            assertEquals(1, ((Element) props.item(i)).getAttributes().getLength());
        }
        // user data no converter knows is left out, the edge is still written
        custom.setUserData(new Object());
        assertFalse(write(custom).hasAttribute("userdata"));
    }

    @Test
    public void namesOfArrowsAndLineTypes() {
        // The constants map to fixed names, and the anonymous renderer falls back to its own name,
        // "fancy".
        assertEquals("crows_foot_many", EdgeWriter.arrowName(ShapeRenderer.CROWS_FOOT_MANY));
        assertEquals("fancy", EdgeWriter.arrowName(new ShapeRenderer("fancy") { }));
        assertEquals("line", EdgeWriter.lineTypeName((byte) 9));
        assertEquals("dashed_dotted", EdgeWriter.lineTypeName((byte) 3));
        assertEquals("fixedHeight", EdgeWriter.arcHeightMode((byte) 0));
    }

    @Test
    public void exampleWritesWellFormedEdges() throws Exception {
        // System.out is swapped for a buffer while the example runs, and the finally block
        // restores it even if the example throws.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Example.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        String text = out.toString("UTF-8");
        // The XML is taken from the first "<?xml" to the end of that line, so the example must
        // print it on one line.
        int start = text.indexOf("<?xml");
        Element edges = parse(text.substring(start, text.indexOf('\n', start)).trim());
        // The example's graph has one edge, written with three points.
        assertEquals(1, edges.getElementsByTagName("edge").getLength());
        assertEquals(3, edges.getElementsByTagName("point").getLength());
    }
}
