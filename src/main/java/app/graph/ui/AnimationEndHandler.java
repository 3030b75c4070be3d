package app.graph.ui;

import app.graph.anim.AnimationPlayer;
import app.graph.event.StateEvent;
import app.graph.event.StateListener;

import javax.swing.SwingUtilities;

/**
 * Ends a played connection animation: a repeating one starts over from its start, any other is
 * stopped and the views of the graph are updated.
 */
class AnimationEndHandler implements StateListener {
    private final ConnectionAnimator animator;
    private final GraphView graph;

    AnimationEndHandler(ConnectionAnimator animator, GraphView graph) {
        this.animator = animator;
        this.graph = graph;
    }

    public void handleEvent(StateEvent event) {
        if (event.getType() != AnimationPlayer.ENDED) {
            return;
        }
        if (animator.isRepeating()) {
            animator.restart();
            SwingUtilities.invokeLater(animator::start);
        } else {
            animator.stop();
            graph.updateLabels();
        }
    }
}
