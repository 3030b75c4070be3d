package graphml.writer;

import java.io.IOException;

/**
 * Writes one object as attributes and child elements of the writer's current element.
 */
public interface ObjectWriter {
    void write(Object element, XmlWriter writer) throws IOException;
}
