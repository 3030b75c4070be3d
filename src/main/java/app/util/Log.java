/*
 * Sends error messages at SEVERE level to one shared logger named app.graph.
 */
package app.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The library's log.
 */
public final class Log {
    private static final Logger LOGGER = Logger.getLogger("app.graph");

    /**
     * Private, so the class only serves its static method and is never instantiated.
     */
    private Log() {
    }

    public static void error(String message) {
        LOGGER.log(Level.SEVERE, message);
    }
}
