/*
 * Runs a layout as a task whose result may be animated. prepare calls an optional before-layout
 * listener, creates a blocking player and asks the executor for a morph, applying the layout at
 * once when no morph is returned. play animates only when both player and morph exist, and finish
 * reports a failure and then signals completion. The player and morph fields are volatile, so a
 * write on one thread is visible to reads on another; the static helpers read and replace the
 * player from outside the task.
 */
package P.d;

import P.d.l.BeforeLayoutListener;
import app.graph.anim.AnimationObject;
import app.graph.anim.AnimationPlayer;
import app.graph.anim.AnimationWrapper;
import app.graph.layout.GraphLayout;
import app.graph.ui.GraphComponent;
import app.graph.ui.GraphView;
import app.graph.ui.Layout;

class ListeningTask extends LayoutTask
{
  private final LayoutExecutor owner;
  private volatile AnimationPlayer handle;
  private volatile AnimationObject task;
  private final ErrorListener listener;
  private final  Runnable doneListener;

  ListeningTask(final LayoutExecutor owner, final GraphComponent host,
      final GraphView graph,
      final Layout layout, final boolean selected,
      ErrorListener listener, Runnable doneListener)
  {
    super(owner, host, graph, layout, selected);
    this.owner = owner;
    this.listener = listener;
    this.doneListener = doneListener;
  }

  protected void prepare(GraphLayout request)
  {
    // The listener is looked up by its class among the task's services; when none is registered
    // the step is skipped.
    final BeforeLayoutListener f = (BeforeLayoutListener) services.get(BeforeLayoutListener.class);
    if(f!=null)
    {
      f.beforeLayout(graph);
    }
    handle = owner.createPlayer();
    handle.setBlocking(true);
    task
      = owner.createMorph(
          view, graph, request);

    if (task != null)
    {
      if (owner.getMorph().isSmooth())
      {
        // The wrapper replaces the original morph, so play animates the wrapped object.
        task = AnimationWrapper.wrap(task);
      }

      handle.addRepaintTarget(view);
      handle.addAnimationListener(new MorphEndListener(this));
    } else
    {
      // Without a morph the layout is applied here, and play then does nothing because task is
      // null.
      owner.apply(graph, request);
    }
  }

  /**
   * Runs the base step first, then hands a ShowAndFinish bound to this task to onEventThread.
   */
  void run()
  {
    super.run();
    onEventThread(new ShowAndFinish(this));
  }

  protected void play(GraphLayout request)
  {
    if(handle != null && task!=null)
    {
      handle.animate(task);
    }
  }

  /**
   * The error listener is told only when failure is set, and the done listener always runs after it.
   */
  protected void finish()
  {
    super.finish();
    if(failure != null && listener != null)
    {
      listener.onError(failure);
    }
    if(doneListener != null)
    {
      doneListener.run();
    }
  }

  static AnimationPlayer playerOf(ListeningTask listeningTask)
  {
    return listeningTask.handle;
  }

  /**
   * Returns the stored player so a caller can assign it and use it in one expression.
   */
  static AnimationPlayer setPlayer(ListeningTask listeningTask, AnimationPlayer handle)
  {
    listeningTask.handle = handle;
    return handle;
  }
}
