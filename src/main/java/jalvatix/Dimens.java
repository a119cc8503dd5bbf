package jalvatix;

/**
 * Sizes of the swipe fan.
 */
final class Dimens {
    static final int angleitem_half_size = R.dimen.angleitem_half_size;
    static final int angleview_inner_radius = R.dimen.angleview_inner_radius;
    static final int angleview_outer_radius = R.dimen.angleview_outer_radius;
    static final int angleview_item_delete_size = R.dimen.angleview_item_delete_size;
}
