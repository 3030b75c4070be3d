package P.d;

/** Shows a task's layout and finishes the task, whatever happens; the task's player is let go. */
final class ShowAndFinish implements Runnable {
    private final ListeningTask task;

    ShowAndFinish(ListeningTask task) {
        this.task = task;
    }

    public void run() {
        try {
            task.show();
        } finally {
            ListeningTask.setPlayer(task, null);
            task.finish();
        }
    }
}
