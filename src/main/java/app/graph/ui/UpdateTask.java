/*
 * Adapts an Updater to Runnable so its update call can be scheduled wherever a Runnable is
 * accepted.
 */
package app.graph.ui;

class UpdateTask implements Runnable {

    private final Updater updater;

    UpdateTask(Updater updater) {
        this.updater = updater;
    }

    public void run() {
        updater.update();
    }

}
