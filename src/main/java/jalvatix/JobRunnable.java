/*
 * Runs the wrapped job's module update on whatever thread it is posted to.
 */
package jalvatix;

class JobRunnable implements Runnable {
    JobRunnable(NotificationJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        job.updateModules();
    }

    final NotificationJob job;
}
