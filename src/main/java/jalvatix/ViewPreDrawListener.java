package jalvatix;

import android.view.ViewTreeObserver;

/**
 * Used to notify interested parties when a holder's view is ready to be used.
 */
class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * The holder whose view is under observation.
     */
    final PreDrawHolder owner;

    /**
     * @param owner the holder whose view is to be observed
     */
    ViewPreDrawListener(final PreDrawHolder owner) {
        this.owner = owner;
    }

    /**
     * Removes this listener from the view's {@link ViewTreeObserver}, then notifies the callback.
     * <b>Note:</b> This method always returns {@code false} in order to cancel the draw of the
     * underlying view tree.
     * @return {@code false} to cancel the draw
     */
    @Override
    public boolean onPreDraw() {
        // Removed before the callback runs, so the callback fires at most once per registration
        // even if it causes another pre-draw pass.
        owner.view.getViewTreeObserver().removeOnPreDrawListener(this);

        // A null callback still cancels this frame's draw.
        if (owner.callback != null) {
            owner.callback.onSizeReady(owner.value);
        }

        return false;
    }
}
