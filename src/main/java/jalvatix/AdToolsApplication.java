package jalvatix;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import engr.thinkstudio.battery.power.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application base: the app-wide message bus that the activities' handlers listen on, and the
 * module registry.
 */
public class AdToolsApplication extends Application {
    private static AdToolsApplication instance;
    private final List<BaseHandler> listeners = new ArrayList<>();
    private final Map<String, Object> modules = new HashMap<>();
    private Context attachedContext;
    private Handler bus;

    public static AdToolsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Messages reach every listener on the main thread, in the order they registered.
        this.bus = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                deliver(message);
            }
        };
    }

    /**
     * A listener consumes a message by setting arg1 or what to R.id.hk; the later listeners and the
     * application itself then skip it.
     */
    private void deliver(Message message) {
        for (BaseHandler listener : new ArrayList<>(this.listeners)) {
            if (message.arg1 == R.id.hk || message.what == R.id.hk) {
                return;
            }
            listener.handleMessage(message);
        }
        if (message.arg1 != R.id.hk && message.what != R.id.hk) {
            handleMessage(message);
        }
    }

    /**
     * The messages that no screen consumed.
     */
    protected void handleMessage(Message message) {
    }

    public void addListener(BaseHandler listener) {
        this.listeners.add(listener);
    }

    public void removeListener(BaseHandler listener) {
        this.listeners.remove(listener);
    }

    public void sendMessage(Message message) {
        this.bus.sendMessage(message);
    }

    public void sendEmpty(int what) {
        this.bus.sendEmptyMessage(what);
    }

    public void sendMessageDelayed(Message message, long delayMillis) {
        this.bus.sendMessageDelayed(message, delayMillis);
    }

    /**
     * The activity in front, or null while none is resumed.
     */
    public void attachContext(Context context) {
        this.attachedContext = context;
    }

    public Context getAttachedContext() {
        return this.attachedContext;
    }

    public Object getModule(String key) {
        return this.modules.get(key);
    }

    public void registerModule(String key, Object module) {
        this.modules.put(key, module);
    }
}
