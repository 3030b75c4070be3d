package P.b.l.K;

import org.w3c.dom.Node;

/**
 * The DOM node being read, its context, and the object a handler read from it (null until set).
 */
public class ParseEvent {
    private final Node currentNode;
    private final ParseContext context;
    private Object result;

    public ParseEvent(Node currentNode, ParseContext context) {
        this.currentNode = currentNode;
        this.context = context;
    }

    public Node getCurrentNode() {
        return currentNode;
    }

    public ParseContext getContext() {
        return context;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
