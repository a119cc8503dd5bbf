package jalvatix;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer: it holds the animations of its contents.
 */
public class AnimationContainer {
    private final List animations = new ArrayList();

    public void addAnimation(AnimatableValue animation) {
        animations.add(animation);
    }
}
