package jalvatix;

/**
 * The drawable that shows the contents; a Drawable implements it with its own invalidateSelf.
 */
public interface RenderableDrawable {
    void invalidateSelf();
}
