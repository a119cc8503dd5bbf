package jalvatix;

/**
 * Makes its parts on first use through createInstance and keeps them in its holder.
 */
public class BaseModule implements Module {
    protected final AdToolsApplication app;
    private final BaseModuleHolder holder;

    public BaseModule(AdToolsApplication app) {
        this(app, new BaseModuleHolder());
    }

    public BaseModule(AdToolsApplication app, BaseModuleHolder holder) {
        this.app = app;
        this.holder = holder;
    }

    /**
     * A subclass makes the instances it knows; here none.
     */
    protected Object createInstance(Class type, String name) {
        return null;
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    public synchronized Object getModule(Class type) {
        Object instance = this.holder.instances.get(type);
        if (instance == null) {
            instance = createInstance(type, getTag());
            this.holder.instances.put(type, instance);
        }
        return instance;
    }
}
