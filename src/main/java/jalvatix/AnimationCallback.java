package jalvatix;

public interface AnimationCallback {
    /**
     * Called on each frame with the item, its scale, the old position and the new x.
     */
    void onTranslationUpdate(MenuItemView item, float scale, float oldX, float oldY, float newX);
    void onComplete();
    void onCancel();
}
