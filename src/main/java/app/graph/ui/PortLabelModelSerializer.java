/*
 * Converts port label models and their parameters to and from GraphML elements in one fixed
 * namespace. parse reads the current DOM node and sets a PortLabelModel or PortLabelParameter as
 * the result; write emits the matching element and marks the event handled. A parameter refers to
 * its port by an id: writing asks the IdProvider for it, and parsing turns it back into a port
 * through the IdResolver and the owner's realizer. Positions travel as names or decimal numbers.
 */
package app.graph.ui;

import P.b.l.K.CreationPropertyKeys;
import P.b.l.K.IdResolver;
import P.b.l.l.IdProvider;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads and writes <code>PortLabelModel</code> instances and their
 * parameters as GraphML.
 */
public final class PortLabelModelSerializer implements P.b.l.l.SerializationHandler, P.b.l.K.DeserializationHandler {
	private static final String PORT_LABEL_MODEL_TAG = "PortLabelModel";
	private static final String PORT_LABEL_PARAMETER_TAG = "PortLabelModelParameter";

	/** Creates a new instance of PortLabelModelSerializer */
	public PortLabelModelSerializer() {
	}

	public void parse(final P.b.l.K.ParseEvent context) throws P.b.l.K.ParseException {
		final Node start = context.getCurrentNode();
		String localName;
		// Non-element nodes, other namespaces and, below, other local names return without setting
		// any result.
		if (start.getNodeType() != Node.ELEMENT_NODE || !"http://www.yworks.com/xml/graphml".equals(start.getNamespaceURI())) {
			return;
		} else {
			localName = start.getLocalName();
		}
		if (PORT_LABEL_MODEL_TAG.equals(localName)) {
			// provide default values for missing attributes
			double offset = 0;
			boolean localCandidatesEnabled = true;
			final NamedNodeMap nnm = start.getAttributes();
			Node valueNode = nnm.getNamedItem("offset");
			if (null != valueNode) {
				// A malformed offset makes Double.parseDouble throw NumberFormatException out of
				// parse.
				offset = Double.parseDouble(valueNode.getNodeValue());
			}
			valueNode = nnm.getNamedItem("localCandidatesEnabled");
			if (null != valueNode) {
				// Boolean.valueOf is true only for "true" in any letter case, so a value such as
				// "yes" yields false.
				localCandidatesEnabled = (Boolean.valueOf(valueNode.getNodeValue())).booleanValue();
			}
			context.setResult(new PortLabelModel(offset, localCandidatesEnabled));
		} else if (PORT_LABEL_PARAMETER_TAG.equals(localName)) {
			final NamedNodeMap nnm = start.getAttributes();
			Node valueNode = nnm.getNamedItem("id");
			// The port stays null when the id is absent, when the resolved element is not a
			// NodePortOwner, or when that owner has no realizer.
			Object port = null;
			if (null != valueNode) {
				final P.b.l.K.ParseContext ips = context.getContext();
				final CreationPropertyKeys cpk = (CreationPropertyKeys) ips.lookup(CreationPropertyKeys.class);
				final IdResolver idResolver = (IdResolver) ips.lookup(IdResolver.class);
				final P.b.l.GraphElement r = idResolver.resolve(ips, (String) cpk.get("y.io.graphml.input.CreationPropertyKeys.NODE_ID"), valueNode.getNodeValue());
				if (r instanceof NodePortOwner) {
					final NodePortOwner npo = (NodePortOwner) r;
					final Component2 realizer = npo.getRealizer();
					if (null != realizer) {
						port = realizer.getPort(npo);
					}
				}
			}
			byte position = 0;
			valueNode = nnm.getNamedItem("position");
			if (null != valueNode) {
				position = this.parsePosition(valueNode.getNodeValue());
			}
			context.setResult(new PortLabelParameter(port, position));
		}
	}

	public void write(final P.b.l.l.WriteEvent context) throws P.b.l.l.WriteException {
		final Object object = context.getItem();
		// Objects that are neither a PortLabelModel nor a parameter leave the event unhandled.
		if (object instanceof PortLabelModel) {
			final PortLabelModel plm = (PortLabelModel) object;
			final P.b.l.l.XmlWriter writer = context.getWriter();
			writer.writeStartElement(PORT_LABEL_MODEL_TAG, "http://www.yworks.com/xml/graphml");
			writer.writeAttribute("offset", plm.getOffset());
			writer.writeAttribute("localCandidatesEnabled", plm.isLocalCandidatesEnabled());
			writer.writeEndElement();
			context.setHandled(true);
		} else if (PortLabelModel.isParameterModel(object)) {
			final PortLabelParameter plp = PortLabelModel.toParameter(object);
			final P.b.l.l.XmlWriter writer = context.getWriter();
			writer.writeStartElement(PORT_LABEL_PARAMETER_TAG, "http://www.yworks.com/xml/graphml");
			this.writeParameterId(plp, writer, context.getContext());
			writer.writeAttribute("position", this.formatPosition(plp.position));
			writer.writeEndElement();
			context.setHandled(true);
		}
	}

	/**
	 * The id attribute is written only when the current node realizer property is a Component2 and
	 * a NodePortOwner for the parameter is found; otherwise the element has no id, and parsing it
	 * yields a null port. In that case the current item is cast to Node2.
	 */
	private void writeParameterId(final PortLabelParameter plp, final P.b.l.l.XmlWriter writer, final P.b.l.l.WriteContext context) {
		final Object currentNodeRealizer = context.getProperty("y.io.graphml.output.SerializationProperties.CURRENT_NODE_REALIZER");
		if (currentNodeRealizer instanceof Component2) {
			final P.reflect.Node2 n = (P.reflect.Node2) context.getCurrentItem();
			final Component2 nr = (Component2) currentNodeRealizer;
			final NodePortOwner npo = PortLabelModel.findNodePortOwner(nr, plp);
			if (null == npo) {
				return;
			}
			final IdProvider r = (IdProvider) context.lookup(IdProvider.class);
			final String id = r.createId(npo, n, context);
			writer.writeAttribute("id", id);
		}
	}

	/**
	 * Names are matched case-insensitively, and other text is read as a decimal byte: "West" gives
	 * 3, "7" gives 7, and "300" (out of byte range) or "up" fail and give 0.
	 */
	private byte parsePosition(final String value) {
		final String positionValue = value.toLowerCase();
		if ("north".equals(positionValue)) {
			return 0;
		}
		if ("south".equals(positionValue)) {
			return 1;
		}
		if ("east".equals(positionValue)) {
			return 2;
		}
		if ("west".equals(positionValue)) {
			return 3;
		}
		if ("center".equals(positionValue)) {
			return 4;
		}
		try {
			return Byte.parseByte(value);
		} catch (final NumberFormatException ex) {
			return 0;
		}
	}

	/**
	 * Inverse of parsePosition: 0 to 4 become names and other values decimal text, so 7 writes "7"
	 * and reads back as 7.
	 */
	private String formatPosition(final byte position) {
		switch (position) {
		case 0:
			return "north";
		case 1:
			return "south";
		case 2:
			return "east";
		case 3:
			return "west";
		case 4:
			return "center";
		default:
			return Byte.toString(position);
		}
	}
}
