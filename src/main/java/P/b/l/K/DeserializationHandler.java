package P.b.l.K;

/**
 * Reads an object from the element a ParseEvent stands at, and sets it as the event's result.
 */
public interface DeserializationHandler {
    void parse(ParseEvent event) throws ParseException;
}
