/*
 * Declares single-bit flags from 1 to 64 to combine into a mask, with ALL as -1 setting every bit;
 * incoming and outgoing take such a mask.
 */
package P.d;

import java.util.Iterator;

import app.graph.ui.GraphView;

public interface NodeFlags
{
  public final int FLAG_1 = 1;
  public final int FLAG_2 = 1 << 1;
  public final int FLAG_4 = 1 << 2;
  public final int FLAG_8 = 1 << 3;
  public final int FLAG_16 = 1 << 4;
  public final int FLAG_32 = 1 << 5;
  public final int FLAG_64 = 1 << 6;

  public final int ALL = -1;

  public Iterator incoming(final GraphView graph,
          final int mask);

  public Iterator outgoing(final GraphView graph,
          final int mask);
}
