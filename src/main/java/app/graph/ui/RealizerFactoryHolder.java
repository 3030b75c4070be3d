package app.graph.ui;

import app.graph.algo.Layouter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the copy factory to use (the default one when null) and records each prototype with the
 * object that a factory of this holder made from it.
 */
public class RealizerFactoryHolder {
    Layouter factory;
    private final Map<Object, Object> made = new LinkedHashMap<>();

    public RealizerFactoryHolder(Layouter factory) {
        this.factory = factory;
    }

    /** A factory that creates through the held factory and records here what it made. */
    public graph.util.Layouter createFactory() {
        return new DelegatingRealizerFactory(this);
    }

    void record(Object prototype, Object created) {
        made.put(prototype, created);
    }

    /** What was made from the prototype, or null. */
    public Object getCreated(Object prototype) {
        return made.get(prototype);
    }
}
