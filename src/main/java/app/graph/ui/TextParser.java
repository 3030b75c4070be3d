/*
 * Turns an HTML string into a flat list of its leaf elements in document order: Swing's HTML kit
 * reads the text into a fresh document, then a depth-first walk collects each leaf with its text.
 */
package app.graph.ui;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Parses HTML text into its leaf elements, each with the text it holds.
 */
class TextParser {
    List<ElementLabel> parse(String html) throws IOException, BadLocationException {
        HTMLEditorKit kit = new HTMLEditorKit();
        HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
        // Reading at offset 0 fills the empty default document.
        kit.read(new StringReader(html), doc, 0);
        List<ElementLabel> result = new ArrayList<>();
        collect(doc.getDefaultRootElement(), result);
        return result;
    }

    private void collect(Element e, List<ElementLabel> result) throws BadLocationException {
        if (e.isLeaf()) {
            ElementLabel label = new ElementLabel(this);
            label.element = e;
            // The text is read from the document at the leaf's start offset, with length end minus
            // start.
            label.label = e.getDocument().getText(e.getStartOffset(), e.getEndOffset() - e.getStartOffset());
            result.add(label);
        }
        for (int i = 0; i < e.getElementCount(); i++) {
            collect(e.getElement(i), result);
        }
    }
}
