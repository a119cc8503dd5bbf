package jalvatix;

/**
 * Drawables of the swipe fan.
 */
final class Drawables {
    static final int shape_angle_item_bg = R.drawable.shape_angle_item_bg;
}
