/*
 * Builds its child views in code and fills them from a native ad. The constructor puts a close
 * label above a content column. bindAd then either swaps that column for a view MoPub creates, or
 * fills the column's views by id and hands them to the ad.
 */
package jalvatix;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad drawn by the app: icon, title, text, call to action and, in the full layout, the main
 * image, with a close button. The views carry the AdViewIds ids.
 */
public abstract class NativeAdView extends LinearLayout {
    private final LinearLayout content;
    private final TextView closeView;
    private final ImageView imageView;

    /**
     * full decides once whether the main-image view exists; it cannot be added later, so bindAd
     * skips the main image whenever this was false.
     */
    NativeAdView(Context context, boolean full) {
        super(context);
        setOrientation(VERTICAL);
        // Focused, it gets the keys for the listener its screen sets.
        setFocusableInTouchMode(true);
        closeView = new TextView(context);
        closeView.setText(StringLookup.getString(context, StringIds.ad_close));
        addView(closeView);
        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        // Children are added in display order (icon, title, description, optional main image, call
        // to action); bindAd finds them by these ids inside content.
        content.addView(newView(new ImageView(context), AdViewIds.adv_sdk_install_icon));
        content.addView(newView(new TextView(context), AdViewIds.adv_sdk_title));
        content.addView(newView(new TextView(context), AdViewIds.adv_sdk_desc));
        imageView = full ? (ImageView) newView(new ImageView(context), AdViewIds.adv_sdk_install_image) : null;
        if (imageView != null) content.addView(imageView);
        content.addView(newView(new TextView(context), AdViewIds.adv_sdk_install_dl));
        addView(content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestFocus();
    }

    private static View newView(View view, int id) {
        view.setId(id);
        return view;
    }

    /**
     * Fills the views from the ad and hands them to its network for clicks. MoPub draws its own
     * view.
     */
    public void bindAd(AdGroup group, NativeAdBase ad) throws AdException {
        // For MoPub the content column is dropped and the network's view replaces it if one was
        // created; bindView is still called when createAdView returned null.
        if (ad instanceof MopubNativeAd) {
            View view = ((MopubNativeAd) ad).createAdView();
            removeView(content);
            if (view != null) addView(view);
            ad.bindView(view);
            return;
        }
        ((TextView) content.findViewById(AdViewIds.adv_sdk_title)).setText(ad.getTitle());
        ((TextView) content.findViewById(AdViewIds.adv_sdk_desc)).setText(ad.getDesc());
        // Any getter here may throw AdException, which reaches the caller and leaves the views
        // partly filled.
        TextView action = content.findViewById(AdViewIds.adv_sdk_install_dl);
        action.setText(ad.getCallToAction());
        ImageView icon = content.findViewById(AdViewIds.adv_sdk_install_icon);
        setImage(icon, ad.getIconUrl());
        if (imageView != null) setImage(imageView, ad.getImageUrl());
        // For Facebook the column is detached from this view; setNativeLayout then receives this
        // view, and registerViews gets the column, the icon and a one-item clickable list holding
        // only the call to action.
        if (ad instanceof FacebookNativeAd) {
            List<View> clickables = new ArrayList<>();
            clickables.add(action);
            removeView(content);
            ((FacebookNativeAd) ad).setNativeLayout(this);
            ((FacebookNativeAd) ad).registerViews(content, null, icon, clickables);
        } else {
            // Other networks receive the filled column itself.
            ad.bindView(content);
        }
    }

    private static void setImage(ImageView view, String url) {
        // A null URL leaves the view's current image unchanged.
        if (url != null) view.setImageURI(Uri.parse(url));
    }

    public void setCloseListener(NativeAdCloseListener listener) {
        // Only the close label gets this listener.
        closeView.setOnClickListener(listener);
    }
}
