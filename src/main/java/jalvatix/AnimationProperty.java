package jalvatix;

/**
 * The animated properties an AnimatedValueCallback can be added for.
 */
public enum AnimationProperty {
    POSITION,
    POLYSTAR_POINTS,
    POLYSTAR_ROTATION,
    POLYSTAR_INNER_RADIUS,
    POLYSTAR_OUTER_RADIUS,
    POLYSTAR_INNER_ROUNDEDNESS,
    POLYSTAR_OUTER_ROUNDEDNESS
}
