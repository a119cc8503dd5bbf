package jalvatix;

public interface AnimationCallback {
    /**
     * Called when a drag starts, with the item, its top-left corner and the finger's offset in it.
     */
    void onTranslationUpdate(MenuItemView item, float left, float top, float touchDx, float touchDy);
    void onComplete();
    void onCancel();
}
