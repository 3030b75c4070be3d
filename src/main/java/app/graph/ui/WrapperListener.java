/*
 * Keeps one edit record's registration in step with add and remove notifications.
 */
package app.graph.ui;

class WrapperListener implements ChangeCallback {

    private final EditRecord wrapper;
    private final EditRegistry editRegistry;

    WrapperListener(final EditRegistry registry, final EditRecord wrapper) {
        this.editRegistry = registry;
        this.wrapper = wrapper;
    }

    /**
     * On add the record goes to the registry's handler first, then to the optional listener;
     * removal runs in the reverse order.
     */
    public void added() {
        EditRegistry.handlerOf(editRegistry).add(wrapper);
        if(editRegistry.listener != null) {
            editRegistry.listener.add(wrapper);
        }
    }

    public void removed() {
        if(editRegistry.listener != null) {
            editRegistry.listener.remove(wrapper);
        }
        EditRegistry.handlerOf(editRegistry).remove(wrapper);
    }

}
