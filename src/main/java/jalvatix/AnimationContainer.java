package jalvatix;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer: it moves every animation of its contents to the current frame.
 */
public class AnimationContainer {
    private final List animations = new ArrayList();

    public void addAnimation(AnimatableValue animation) {
        animations.add(animation);
    }

    public void setFrame(float frame) {
        for (Object animation : animations) {
            ((AnimatableValue) animation).setFrame(frame);
        }
    }
}
