package jalvatix;

import android.content.Context;

/**
 * Base of a module's data source; the task framework calls its MethodId methods off the main
 * thread.
 */
public class BaseDataSource {
    protected final Context context;

    public BaseDataSource(Module owner, AdToolsApplication app) {
        this.context = app;
    }
}
