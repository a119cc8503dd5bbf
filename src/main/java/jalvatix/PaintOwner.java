package jalvatix;

/**
 * Whatever a FillPaint is created for.
 */
interface PaintOwner {
}
