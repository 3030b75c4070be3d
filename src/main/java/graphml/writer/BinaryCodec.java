package graphml.writer;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Turns binary data into attribute text: the external form of a value and class names, both as
 * Base64.
 */
public final class BinaryCodec {
    private static final BinaryCodec INSTANCE = new BinaryCodec();

    private BinaryCodec() {
    }

    public static BinaryCodec instance() {
        return INSTANCE;
    }

    /** The data that the value writes in writeExternal; the reader makes a type instance to read it. */
    public String encode(Object value, Class type) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            ((Externalizable) type.cast(value)).writeExternal(out);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    public static String encodeName(String className) {
        return Base64.getEncoder().encodeToString(className.getBytes(StandardCharsets.UTF_8));
    }
}
