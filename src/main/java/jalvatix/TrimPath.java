/*
 * Holds one trim setting: a name, a TrimPathType and two animated values, start and end. The
 * constructor subscribes to both values, and onValueChanged relays each change to the listeners
 * added through addListener. getStart and getEnd read the current animated values on every call.
 */
package jalvatix;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the part of a path between start and end, both in percent of its length.
 */
public class TrimPath implements ContentModel, ValueChangeListener {
    private final List listeners = new ArrayList();
    private final String name;
    private final TrimPathType type;
    private final AnimatableValue start;
    private final AnimatableValue end;

    public TrimPath(String name, TrimPathType type, AnimatableValue start, AnimatableValue end) {
        this.name = name;
        this.type = type;
        this.start = start;
        this.end = end;
        start.addUpdateListener(this);
        end.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // Listeners are called in the order they were added, on whatever thread the animated value
        // reported its change.
        for (Object listener : listeners) {
            ((ValueChangeListener) listener).onValueChanged();
        }
    }

    public void addListener(ValueChangeListener listener) {
        listeners.add(listener);
    }

    public TrimPathType getType() {
        return type;
    }

    /**
     * The cast assumes the animatable yields a Float; any other value type throws
     * ClassCastException.
     */
    public float getStart() {
        return (Float) start.getValue();
    }

    public float getEnd() {
        return (Float) end.getValue();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
    }
}
