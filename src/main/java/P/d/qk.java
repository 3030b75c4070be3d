package P.d;

import app.graph.anim.AnimationPlayer;
import app.graph.event.StateEvent;
import app.graph.event.StateListener;

/** Brings the view of a task up to date when the task's animation ends. */
final class qk implements StateListener {
    private final ListeningTask task;

    qk(ListeningTask task) {
        this.task = task;
    }

    public void handleEvent(StateEvent event) {
        if (event.getType() == AnimationPlayer.ENDED && event.getSource() == ListeningTask.P(task)) {
            task.u.updateLabels();
        }
    }
}
