package app.graph.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the edit records that are in use and, optionally, passes them on to a listener collection.
 */
public class EditRegistry {
    private final List<EditRecord> handler = new ArrayList<>();
    Collection<EditRecord> listener;

    public EditRegistry(Collection<EditRecord> listener) {
        this.listener = listener;
    }

    static List<EditRecord> handlerOf(EditRegistry registry) {
        return registry.handler;
    }

    /** The callback that adds the record when called back as added and removes it when removed. */
    public ChangeCallback callbackFor(EditRecord record) {
        return new WrapperListener(this, record);
    }
}
