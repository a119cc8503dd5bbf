package jalvatix;

/**
 * A callback with no arguments; each implementation defines what action does.
 */
public interface ActionListener {
    void action();
}
