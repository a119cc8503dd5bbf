/*
 * Runnable that calls sendCheckoutShortcut on the ShortcutAdTask it was created with.
 */
package jalvatix;

class ShortcutRunnable implements Runnable {
    final ShortcutAdTask owner;

    ShortcutRunnable(ShortcutAdTask job) {
        owner = job;
    }

    @Override
    public void run() {
        owner.sendCheckoutShortcut();
    }
}
