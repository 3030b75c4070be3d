package graphml.writer;

import java.io.IOException;
import java.io.Writer;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes well-formed XML through a stream writer: attributes go to the element started last and
 * must precede its child elements and text.
 */
public class XmlWriter implements AttributeWriter {
    private final XMLStreamWriter out;

    /** Starts the document on the given character stream. */
    public XmlWriter(Writer writer) throws IOException {
        try {
            out = XMLOutputFactory.newFactory().createXMLStreamWriter(writer);
            out.writeStartDocument();
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    public void startElement(String name) throws IOException {
        try {
            out.writeStartElement(name);
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    public void endElement() throws IOException {
        try {
            out.writeEndElement();
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    public void writeText(String text) {
        try {
            out.writeCharacters(text);
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An attribute without a value is written with the empty value. */
    public void writeAttribute(String name) {
        writeAttribute(name, "");
    }

    public void writeAttribute(String name, String value) {
        try {
            out.writeAttribute(name, value);
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeAttribute(String name, Number value) {
        writeAttribute(name, value.toString());
    }

    public void writeAttribute(String name, boolean value) {
        writeAttribute(name, Boolean.toString(value));
    }

    /** Closes the open elements and ends the document; the underlying stream stays open. */
    public void close() throws IOException {
        try {
            out.writeEndDocument();
            out.flush();
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }
}
