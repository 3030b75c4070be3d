package P.d;

import app.graph.anim.AnimationPlayer;
import app.graph.event.StateEvent;
import app.graph.event.StateListener;

/** Brings the view of a task up to date when the task's animation ends. */
final class MorphEndListener implements StateListener {
    private final ListeningTask task;

    MorphEndListener(ListeningTask task) {
        this.task = task;
    }

    public void handleEvent(StateEvent event) {
        if (event.getType() == AnimationPlayer.ENDED && event.getSource() == ListeningTask.playerOf(task)) {
            task.graph.updateLabels();
        }
    }
}
