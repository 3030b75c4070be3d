package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The converters by value class; strings, numbers, booleans and characters are known from the
 * start.
 */
public final class ConverterRegistry {
    private static final ConverterRegistry INSTANCE = new ConverterRegistry();

    private final Map<Class, Converter> converters = new HashMap<>();

    private ConverterRegistry() {
        Converter plain = (value, type) -> String.valueOf(value);
        for (Class type : new Class[] {String.class, Boolean.class, Character.class, Byte.class,
                Short.class, Integer.class, Long.class, Float.class, Double.class}) {
            converters.put(type, plain);
        }
    }

    public static ConverterRegistry instance() {
        return INSTANCE;
    }

    /** The converter of the class or its nearest superclass, or null. */
    public Converter converterFor(Class type) {
        for (Class c = type; c != null; c = c.getSuperclass()) {
            Converter converter = converters.get(c);
            if (converter != null) {
                return converter;
            }
        }
        return null;
    }

    /** The value as text; IllegalArgumentException when no converter knows the class. */
    public String serialize(Object value, Class type) {
        Converter converter = converterFor(type);
        if (converter == null) {
            throw new IllegalArgumentException("no converter for " + type.getName());
        }
        return converter.convert(value, type);
    }
}
