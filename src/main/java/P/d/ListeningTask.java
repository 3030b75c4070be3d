package P.d;

import P.k.Pt;

class ListeningTask extends qV
{
  private final Pq owner;
  private volatile P.P.Z handle;
  private volatile P.P.H task;
  private final ErrorListener listener;
  private final  Runnable doneListener;

  ListeningTask(final Pq owner, final US host,
      final PD graph,
      final Pt ptSet, final boolean selected,
      ErrorListener listener, Runnable doneListener)
  {
    super(owner, host, graph, ptSet, selected);
    this.owner = owner;
    this.listener = listener;
    this.doneListener = doneListener;
  }

  /**
   * When no task is created, the owner handles the request directly.
   */
  protected void l(P.k.Pq request)
  {
    final P.d.l.F f = (P.d.l.F) b.get(P.d.l.F.class);
    if(f!=null)
    {
      f.P(u);
    }
    handle = owner.P_14();
    handle.l(true);
    task
      = owner.P(
          K, u, request.P_45());

    if (task != null)
    {
      if (owner.P_6().k())
      {
        // Wraps the task only when the owner's setting asks for it.
        task = P.P.m.P(task);
      }

      handle.l(K);
      handle.l(new qk(this));
    } else
    {
      owner.P(u, request.P_45());
    }
  }

  /**
   * Runs the base step first, then hands a P0 bound to this task to P.
   */
  void k()
  {
    super.k();
    P(new P0(this));
  }

  protected void P(P.k.Pq request)
  {
    if(handle != null && task!=null)
    {
      handle.P(task);
    }
  }

  /**
   * The error listener is told only when O is set, and the done listener always runs after it.
   */
  protected void l()
  {
    super.l();
    if(O != null && listener != null)
    {
      listener.onError(O);
    }
    if(doneListener != null)
    {
      doneListener.run();
    }
  }

  static P.P.Z P(ListeningTask listeningTask)
  {
    return listeningTask.handle;
  }

  static P.P.Z P(ListeningTask listeningTask, P.P.Z handle)
  {
    listeningTask.handle = handle;
    return handle;
  }
}
