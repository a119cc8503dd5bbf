package jalvatix;

/**
 * Base for callbacks with no arguments; each subclass defines what invoke does.
 */
public abstract class ActionListener {
    public abstract void invoke();
}
