package jalvatix;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * A running animation over keyframes (Pairs of frame and value). Its value is that of the last
 * keyframe reached, or what the value callback makes of it.
 */
public class AnimatableValue {
    private final List keyframes;
    private final List listeners = new ArrayList();
    private ValueCallback2 valueCallback;
    private float frame;

    public AnimatableValue(List keyframes) {
        this.keyframes = keyframes;
    }

    public Object getValue() {
        Object value = ((Pair) keyframes.get(0)).second;
        for (Object keyframe : keyframes) {
            if ((Float) ((Pair) keyframe).first <= frame) {
                value = ((Pair) keyframe).second;
            }
        }
        return valueCallback == null ? value : valueCallback.getValue(value);
    }

    public void setFrame(float frame) {
        this.frame = frame;
        notifyListeners();
    }

    public void addUpdateListener(PathContent2 listener) {
        listeners.add(listener);
    }

    public void setValueCallback(ValueCallback2 valueCallback) {
        this.valueCallback = valueCallback;
        notifyListeners();
    }

    private void notifyListeners() {
        for (Object listener : listeners) {
            ((PathContent2) listener).onValueChanged();
        }
    }
}
