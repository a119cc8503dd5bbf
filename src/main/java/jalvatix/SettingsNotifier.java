package jalvatix;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the parts of the app that follow the swipe setting when it is turned on or off.
 */
public class SettingsNotifier {
    private static final SettingsNotifier instance = new SettingsNotifier();
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onSwipeEnabledChanged(boolean enabled);
    }

    public static SettingsNotifier getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    public void notifySwipeEnabled(boolean enabled) {
        for (Listener listener : new ArrayList<>(this.listeners)) {
            listener.onSwipeEnabledChanged(enabled);
        }
    }
}
