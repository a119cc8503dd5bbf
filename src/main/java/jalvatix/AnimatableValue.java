package jalvatix;

import android.animation.FloatArrayEvaluator;
import android.animation.PointFEvaluator;
import android.graphics.PointF;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * A running animation over keyframes (Pairs of frame and value). Its value lies linearly between
 * the two keyframes around the frame (before the first or after the last it is that keyframe's),
 * or is what the value callback makes of it.
 */
public class AnimatableValue {
    private final List keyframes;
    private final List listeners = new ArrayList();
    private AnimatedValueCallback valueCallback;
    private float frame;

    public AnimatableValue(List keyframes) {
        this.keyframes = keyframes;
    }

    public Object getValue() {
        int reached = 0;
        while (reached + 1 < keyframes.size() && (Float) ((Pair) keyframes.get(reached + 1)).first <= frame) {
            reached++;
        }
        Pair start = (Pair) keyframes.get(reached);
        Object value = start.second;
        if (reached + 1 < keyframes.size() && (Float) start.first < frame) {
            Pair end = (Pair) keyframes.get(reached + 1);
            value = interpolate(start.second, end.second, (frame - (Float) start.first) / ((Float) end.first - (Float) start.first));
        }
        return valueCallback == null ? value : valueCallback.getValue(value);
    }

    /**
     * The value progress (0 to 1) of the way from start to end: a number, a point, an ARGB colour
     * channel by channel, or a gradient (Pair of positions and colours) stop by stop.
     */
    private static Object interpolate(Object start, Object end, float progress) {
        if (start instanceof Float) {
            return (Float) start + ((Float) end - (Float) start) * progress;
        } else if (start instanceof PointF) {
            return new PointFEvaluator().evaluate(progress, (PointF) start, (PointF) end);
        } else if (start instanceof Integer) {
            int from = (Integer) start;
            int to = (Integer) end;
            int color = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                color |= Math.round((from >>> shift & 255) + ((to >>> shift & 255) - (from >>> shift & 255)) * progress) << shift;
            }
            return color;
        }
        int[] colors = ((int[]) ((Pair) start).second).clone();
        for (int i = 0; i < colors.length; i++) {
            colors[i] = (Integer) interpolate(colors[i], ((int[]) ((Pair) end).second)[i], progress);
        }
        return new Pair(new FloatArrayEvaluator().evaluate(progress, (float[]) ((Pair) start).first, (float[]) ((Pair) end).first), colors);
    }

    public void setFrame(float frame) {
        this.frame = frame;
        notifyListeners();
    }

    public void addUpdateListener(ValueChangeListener listener) {
        listeners.add(listener);
    }

    public void setValueCallback(AnimatedValueCallback valueCallback) {
        this.valueCallback = valueCallback;
        notifyListeners();
    }

    private void notifyListeners() {
        for (Object listener : listeners) {
            ((ValueChangeListener) listener).onValueChanged();
        }
    }
}
