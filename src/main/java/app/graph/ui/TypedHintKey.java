/*
 * Rendering hint key that accepts null or any instance of its type, and prints as its description.
 */
package app.graph.ui;

import java.awt.RenderingHints;

class TypedHintKey extends RenderingHints.Key {
    private final Class   type;
    private final String  description;

    TypedHintKey(int k, Class type, String description) {
        // A second TypedHintKey built with the same k makes this superclass constructor throw.
        super(k);
        this.type = type;
        this.description = description;
    }

    public boolean isCompatibleValue(Object val) {
        return val == null || type.isInstance(val);
    }

    public String toString() {
        return description;
    }
}
