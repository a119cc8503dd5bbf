/*
 * Static access to a Handler and a pool of five threads. init must run before postDelayed or
 * execute, because until then both fields are null and those calls throw NullPointerException.
 */
package jalvatix;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {

    private static Handler mainHandler;
    private static ExecutorService executor;

    public static void init() {
        // The no-argument Handler binds to the looper of the calling thread, so calling init on
        // the main thread makes postDelayed run work there.
        mainHandler = new Handler();
        // The pool has a fixed size of five threads, and further runnables wait in its queue.
        executor = Executors.newFixedThreadPool(5);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
