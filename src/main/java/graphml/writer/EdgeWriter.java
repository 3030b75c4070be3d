/*
 * Serializes one edge of a graph view by casting the element to LayoutGraph and emitting
 * attributes in a fixed order: edge type, line style, fill, arrows, path direction and arc
 * settings. Only after every attribute does it open child elements, first a custom edge's style
 * properties and then a Line of points. Arrow shapes and line and arc types are turned into names
 * by the static helpers, which other writers can call too. Custom user data and property values go
 * through the shared ConverterRegistry or BinaryCodec, and failures are logged instead of thrown.
 */
package graphml.writer;

import app.graph.ArcEdge;
import app.graph.BendEdge;
import app.graph.BezierEdge;
import app.graph.ui.Component2;
import app.graph.CustomEdge;
import app.graph.ui.GraphView;
import app.graph.ui.LayoutGraph;
import app.graph.LineStyle;
import app.graph.PointCursor;
import app.graph.QuadCurveEdge;
import app.graph.ui.ShapeRenderer;
import app.graph.SplineEdge;
import app.graphml.ColorEncoder;
import P.reflect.Edge;
import app.util.Converter;
import app.util.ConverterRegistry;
import app.util.Log;

import java.io.Externalizable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Writes one edge as attributes plus a custom edge's styleproperties element and, when it has
 * bends, a Line element of points; all attributes precede any child element.
 */
public class EdgeWriter implements ObjectWriter {

  /**
   * Maps each known ShapeRenderer constant to its serialized name; filled once in the static block
   * and read by arrowName.
   */
  static Map arrowNames;

  static {
    arrowNames = new HashMap();
    arrowNames.put(ShapeRenderer.DELTA, "delta");
    arrowNames.put(ShapeRenderer.STANDARD, "standard");
    arrowNames.put(ShapeRenderer.DIAMOND, "diamond");
    arrowNames.put(ShapeRenderer.SHORT, "short");
    arrowNames.put(ShapeRenderer.WHITE_DELTA, "white_delta");
    arrowNames.put(ShapeRenderer.WHITE_DELTA_BAR, "white_delta_bar");
    arrowNames.put(ShapeRenderer.WHITE_DIAMOND, "white_diamond");
	arrowNames.put(ShapeRenderer.NONE, "none");
	arrowNames.put(ShapeRenderer.PLAIN, "plain");
	arrowNames.put(ShapeRenderer.CONCAVE, "concave");
	arrowNames.put(ShapeRenderer.CONVEX, "convex");
	arrowNames.put(ShapeRenderer.CIRCLE, "circle");
	arrowNames.put(ShapeRenderer.TRANSPARENT_CIRCLE, "transparent_circle");
	arrowNames.put(ShapeRenderer.WHITE_CIRCLE, "white_circle");
	arrowNames.put(ShapeRenderer.DASH, "dash");
	arrowNames.put(ShapeRenderer.SKEWED_DASH, "skewed_dash");
	arrowNames.put(ShapeRenderer.CROSS, "cross");
	arrowNames.put(ShapeRenderer.T_SHAPE, "t_shape");
	arrowNames.put(ShapeRenderer.CROWS_FOOT_ONE_OPTIONAL, "crows_foot_one_optional");
	arrowNames.put(ShapeRenderer.CROWS_FOOT_MANY_OPTIONAL, "crows_foot_many_optional");
	arrowNames.put(ShapeRenderer.CROWS_FOOT_ONE_MANDATORY, "crows_foot_one_mandatory");
	arrowNames.put(ShapeRenderer.CROWS_FOOT_MANY_MANDATORY, "crows_foot_many_mandatory");
	arrowNames.put(ShapeRenderer.CROWS_FOOT_ONE, "crows_foot_one");
	arrowNames.put(ShapeRenderer.CROWS_FOOT_MANY, "crows_foot_many");
	arrowNames.put(ShapeRenderer.CROWS_FOOT_OPTIONAL, "crows_foot_optional");


  }


  public void write(Object element, XmlWriter writer) throws IOException {
    boolean b = Switches.enabled;
  LayoutGraph drEdge = (LayoutGraph)element;
    Edge edge = drEdge.getEdge();
    GraphView graph = (GraphView)edge.getGraph();
    Component2 sourceR = graph.nodeRealizerOf(edge.getSourceNode());
    Component2 targetR = graph.nodeRealizerOf(edge.getTargetNode());

    // only the first matching edge type is written unless the switch is set
    types:
    {
    if (drEdge instanceof ArcEdge) {
      writer.writeAttribute("type", "arc");
      if (!b) break types;
    }

    if (drEdge instanceof SplineEdge) {
      writer.writeAttribute("type", "spline");
      if (!b) break types;
    }

    if (drEdge instanceof BezierEdge) {
      writer.writeAttribute("type", "bezier");
      if (!b) break types;
    }

    if (drEdge instanceof QuadCurveEdge) {
      writer.writeAttribute("type", "quadCurve");
      writer.writeAttribute("quadCurveStraightness", ((QuadCurveEdge)drEdge).getStraightness());
      if (!b) break types;
    }

    if (drEdge instanceof CustomEdge) {
      CustomEdge cr = (CustomEdge)drEdge;
      writer.writeAttribute("customconfiguration", cr.getCustomConfiguration());

      Object userData = cr.getUserData();
      if (userData != null) {
        try {
          // Serializing first means a failing conversion skips both userdataclass and userdata, so
          // the pair is written together or not at all.
          String encodedValue = ConverterRegistry.instance ( ).serialize (
              userData, userData.getClass ( )
          );
          writer.writeAttribute ("userdataclass", encodeClassName (userData.getClass ( ).getName ( )));
          writer.writeAttribute ("userdata", encodedValue);
        } catch (Exception e) {
          Log.error ("Could not write userdata " + userData + " " + e);
        }
      }

      if (!b) break types;
    }
	  // Inside the types block, so with the switch off smoothBends is only checked when none of
	  // the earlier types matched; an arc edge that also bends never reaches it.
	  if (drEdge instanceof BendEdge) {
		  BendEdge cr = (BendEdge)drEdge;
		  if (cr.isSmoothBends()){
			  writer.writeAttribute("smoothBends", true);
		  }

	  }
    }

	  LineStyle lineStyle = drEdge.getLineStyle();
    // The default width of 1 is left out; other widths are truncated, so 2.5 is written as 2.
    if (lineStyle.getLineWidth() != 1.f)
      writer.writeAttribute("width", (int)lineStyle.getLineWidth());

    // Line type 0 is the default and is omitted; other values go through lineTypeName.
    if (lineStyle.getLineType() != 0)
      writer.writeAttribute("style", lineTypeName(lineStyle.getLineType()));


    if (drEdge.getFillColor() != null) {
      writer.writeAttribute("fill", ColorEncoder.encode(drEdge.getFillColor()));
    }

    ShapeRenderer arrowShape = drEdge.getSourceArrow();
    // A missing arrow is written as no attribute rather than "none", for the source and target
    // ends alike.
    if (arrowShape != ShapeRenderer.NONE) {
      writer.writeAttribute("sourceArrow", arrowName(arrowShape));
    }

    arrowShape = drEdge.getTargetArrow();
    if (arrowShape != ShapeRenderer.NONE) {
      writer.writeAttribute("targetArrow", arrowName(arrowShape));
    }

	  if (drEdge.isReversedPathRendering()){
      writer.writeAttribute("reversedPathRendering", true);

	  }

	  if(drEdge instanceof ArcEdge){
			ArcEdge cr = (ArcEdge) drEdge;
      writer.writeAttribute("arcType", arcHeightMode(cr.getArcType()));
      writer.writeAttribute("arcHeight", cr.getArcHeight());
      writer.writeAttribute("arcRatio", cr.getArcRatio());
    }
    // A custom edge's style properties are child elements, so they follow all attributes.
    if (drEdge instanceof CustomEdge) {
      // An empty property set writes no styleproperties element at all.
      Set propertyEntries = ((CustomEdge)drEdge).getStyleProperties ( );
      if (propertyEntries.size ( ) > 0) {
        writer.startElement ("styleproperties");
        for (Iterator it = propertyEntries.iterator ( ); it.hasNext ( );) {
          writer.startElement ("property");
          Map.Entry me = (Map.Entry)it.next ( );
          writer.writeAttribute ("name", (String)me.getKey ( ));

          Object value = me.getValue ( );
          // A null value leaves a property element that has only its name.
          if (value != null) {
            Converter converter = ConverterRegistry.instance ( ).converterFor (
                value.getClass ( )
            );
            // A registered converter wins; Externalizable values fall back to BinaryCodec, and
            // anything else is logged while its property element still carries the name.
            if (converter != null) {
              writer.writeAttribute ("valueClass",
                  encodeClassName (value.getClass ( ).getName ( )));
              String encodedValue = converter.convert (value, value.getClass ( ));
              writer.writeAttribute ("value", encodedValue);
            } else if (value instanceof Externalizable) {
              String encoded = BinaryCodec.instance ( ).encode (
                  value, value.getClass ( )
              );
              writer.writeAttribute ("binaryValue", encoded);
            } else {
              Log.error ("Could not write style properties " + value);
            }
          }
          writer.endElement ( );
        }

        writer.endElement ( );
      }
    }
    // The path starts at the source node's center, lists each bend from the cursor and ends at the
    // target node's center, so two bends give four point elements.
    if (drEdge.pointCount() > 0) {
      writer.startElement("Line");
      writer.startElement("point");
      writer.writeAttribute("x", sourceR.getCenterX());
      writer.writeAttribute("y", sourceR.getCenterY());
      writer.endElement();
      PointCursor cursor = drEdge.getPoints();
      while (cursor.hasNext()) {
        writer.startElement("point");
        writer.writeAttribute("x", cursor.current().getX());
        writer.writeAttribute("y", cursor.current().getY());
        writer.endElement();
        // The cursor moves on only after the current point is written, so the first bend is not
        // skipped.
        cursor.next();
          if (b) break;
      }
      writer.startElement("point");
      writer.writeAttribute("x", targetR.getCenterX());
      writer.writeAttribute("y", targetR.getCenterY());
      writer.endElement();

      writer.endElement();
    }
  }

  /**
   * Protected so a subclass can change how the class names of user data and property values are
   * encoded.
   */
  protected String encodeClassName(String className) {
    return BinaryCodec.encodeName(className);
  }



  /**
   * Type 0 maps to fixedHeight and every other byte to fixedRatio; for example 1 gives fixedRatio.
   */
  public static String arcHeightMode(byte type){
	  String mode = "fixedRatio";
	  if (type == 0) {
		  mode = "fixedHeight";
	  }
	  return mode;
  }
  /**
   * @param shapeRenderer
   * @return the name of the arrow type specified, that is used in the
   *  <code>arrow</code> attribute for an edge in the serialized data.
   */
  public static String arrowName(ShapeRenderer shapeRenderer) {
    // Shapes missing from arrowNames default to standard unless the index check below replaces the
    // name.
    String name = "standard";

    // first we determine the value
    Object tmp = arrowNames.get(shapeRenderer);
    if (tmp != null) {
      name = tmp.toString();
      if (!Switches.enabled) return name;
    }
    
    // A shape with index 0 is written under its own name; with the switch on this also overrides a
    // name found in the table.
    if (shapeRenderer.getIndex() == 0) {
      name = shapeRenderer.getName();
    }

   return name;
  }

  /**
   * Values 1 to 3 give dashed, dotted and dashed_dotted; 0 and any other byte, such as 7, give
   * line.
   */
  public static String lineTypeName(byte type) {
    switch (type) {
      case 0:
        return "line";
      case 1:
        return "dashed";
      case 2:
        return "dotted";
      case 3:
        return "dashed_dotted";
      default:
        return "line";
    }
  }

}
