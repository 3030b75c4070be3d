/*
 * Bundles the providers used under one name. Only the name is set at construction, so the others
 * stay null until assigned.
 */
package app.graph.ui;

class ProviderSet {
    final String name;
    ItemProvider itemProvider;
    DataProvider dataProvider;

    StyleProvider styleProvider;

    DynamicProvider nodeProvider;
    NodeVisitor2 edgeProvider;
    PortProvider portProvider;
    LabelProvider labelProvider;

    ProviderSet(final String name) {
        this.name = name;
    }
}
