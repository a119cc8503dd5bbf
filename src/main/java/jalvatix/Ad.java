package jalvatix;

/**
 * Root of the mediation layer's network ads. status is 9001 while loading, 9003 after a failure
 * and 9004 once loaded.
 */
public abstract class Ad {
    protected int status;

    public abstract String getType();
}
