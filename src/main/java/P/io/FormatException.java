package P.io;

import java.io.IOException;

/**
 * Stream data in a format that the reader does not know.
 */
public class FormatException extends IOException {
}
