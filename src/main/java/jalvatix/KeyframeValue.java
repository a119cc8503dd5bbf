package jalvatix;

import java.util.List;

/**
 * An animated property as parsed: its keyframes, from which an animation is made.
 */
public class KeyframeValue {
    private final List keyframes;

    public KeyframeValue(List keyframes) {
        this.keyframes = keyframes;
    }

    public AnimatableValue createAnimation() {
        return new AnimatableValue(keyframes);
    }
}
