/*
 * Holds a segment's id, start, length, closed flag, kind and offset, all fixed at construction,
 * plus a line segment that can be set later through setBounds. The constructor stores the absolute
 * length, so passing -4 gives 4. The short constructor fills id 0, start 0, not closed and kind
 * NONE.
 */
package P.d;

import P.O.LineSegment;
import app.graph.geom.PointDouble;

/**
 * A segment with an id, start, length, kind and offset.
 * 
 */
public class Segment
{
  /**
   * Kind values; the constructor stores whatever byte it is passed, not only these.
   */
  public static final byte NONE = 0x0;
  public static final byte FIRST = 0x1;
  public static final byte SECOND = 0x2;

  private final double start;
  private final double length;
  private final double offset;
  private final byte kind;
  private final int id;
  private final boolean closed;

  private LineSegment bounds;

  Segment(final double length, final double offset)
  {
    this(0, 0, length, false, NONE, offset);
  }

  public Segment(final int id, final double start,
          final double length,
          final boolean closed, final byte part,
          final double offset)
  {
    this.id = id;
    this.start = start;
    this.length = Math.abs(length);
    this.closed = closed;
    kind = part;
    this.offset = offset;
  }

  public int getId()
  {
    return id;
  }

  public double getStart()
  {
    return start;
  }

  public double getLength()
  {
    return length;
  }

  public boolean isClosed()
  {
    return closed;
  }

  public byte getKind()
  {
    return kind;
  }

  public double getOffset()
  {
    return offset;
  }

  /**
   * Each call replaces the bounds with a new line segment; getBounds returns null until this is
   * called.
   */
  void setBounds(double x1, double y1, double x2, double y2)
  {
    bounds = new LineSegment(new PointDouble(x1, y1),
            new PointDouble(x2, y2));
  }

  LineSegment getBounds()
  {
    return bounds;
  }
}
