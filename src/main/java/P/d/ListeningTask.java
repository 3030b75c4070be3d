package P.d;

import app.graph.anim.AnimationObject;
import app.graph.anim.AnimationPlayer;
import app.graph.anim.AnimationWrapper;
import app.graph.layout.GraphLayout;
import app.graph.ui.GraphComponent;
import app.graph.ui.GraphView;
import app.graph.ui.Layout;

class ListeningTask extends qV
{
  private final Pq owner;
  private volatile AnimationPlayer handle;
  private volatile AnimationObject task;
  private final ErrorListener listener;
  private final  Runnable doneListener;

  ListeningTask(final Pq owner, final GraphComponent host,
      final GraphView graph,
      final Layout ptSet, final boolean selected,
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
  protected void l(GraphLayout request)
  {
    final P.d.l.F f = (P.d.l.F) b.get(P.d.l.F.class);
    if(f!=null)
    {
      f.P(u);
    }
    handle = owner.P_14();
    handle.setBlocking(true);
    task
      = owner.P(
          K, u, request);

    if (task != null)
    {
      if (owner.P_6().isSmooth())
      {
        // Wraps the task only when the owner's setting asks for it.
        task = AnimationWrapper.wrap(task);
      }

      handle.addRepaintTarget(K);
      handle.addAnimationListener(new qk(this));
    } else
    {
      owner.P(u, request);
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

  protected void P(GraphLayout request)
  {
    if(handle != null && task!=null)
    {
      handle.animate(task);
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

  static AnimationPlayer P(ListeningTask listeningTask)
  {
    return listeningTask.handle;
  }

  static AnimationPlayer P(ListeningTask listeningTask, AnimationPlayer handle)
  {
    listeningTask.handle = handle;
    return handle;
  }
}
