package P.d;

/** Shows a task's layout and finishes the task, whatever happens; the task's player is let go. */
final class P0 implements Runnable {
    private final ListeningTask task;

    P0(ListeningTask task) {
        this.task = task;
    }

    public void run() {
        try {
            task.show();
        } finally {
            ListeningTask.P(task, null);
            task.l();
        }
    }
}
