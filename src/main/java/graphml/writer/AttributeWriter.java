/*
 * Declares the sink through which object writers emit text and named attributes, valueless or with
 * string or numeric values.
 */
package graphml.writer;

public interface AttributeWriter {
    void writeText(String text);
  void writeAttribute(String name);

  void writeAttribute(String name, String value);

  void writeAttribute(String name, Number value);
}
