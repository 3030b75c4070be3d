package app.graph.ui;

/**
 * Runnable for triggering a deferred call to the updater
 */
class DeferredUpdateTask implements Runnable {
  private final Updater updater;

  DeferredUpdateTask(final Updater updater) {
    this.updater = updater;
  }

  /**
   * Each run triggers exactly one update on the stored updater.
   */
  public void run() {
    this.updater.update();
  }
}
