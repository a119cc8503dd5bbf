package jalvatix;

import java.util.concurrent.TimeUnit;

public class JobConstants {
    /**
     * The window in which the notification job runs, counted from its scheduling.
     */
    public static final long WINDOW_START = TimeUnit.MINUTES.toMillis(1);
    public static final long WINDOW_END = TimeUnit.MINUTES.toMillis(5);
}
