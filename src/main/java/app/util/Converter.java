package app.util;

/**
 * Turns a value of a given type into text.
 */
public interface Converter {
    String convert(Object value, Class type);
}
