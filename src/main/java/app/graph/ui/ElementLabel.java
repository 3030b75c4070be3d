/*
 * Pairs a text element with a label string; both package-visible fields start null.
 */
package app.graph.ui;

import javax.swing.text.Element;

/**
 * Helper class for parse.
 */
final class ElementLabel
{
    Element element;
    String label;

    private ElementLabel()
    {
    }

    ElementLabel(TextParser parser)
    {
        this();
    }
}
