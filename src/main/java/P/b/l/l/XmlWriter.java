package P.b.l.l;

import java.io.IOException;
import java.io.Writer;

/**
 * The XML writer of GraphML handlers: elements are started in a namespace, which each declares
 * as its default.
 */
public class XmlWriter extends graphml.writer.XmlWriter {
    public XmlWriter(Writer writer) throws IOException {
        super(writer);
    }

    public void writeStartElement(String localName, String namespace) throws WriteException {
        try {
            startElement(localName);
        } catch (IOException e) {
            throw new WriteException(e);
        }
        writeAttribute("xmlns", namespace);
    }

    public void writeEndElement() throws WriteException {
        try {
            endElement();
        } catch (IOException e) {
            throw new WriteException(e);
        }
    }
}
