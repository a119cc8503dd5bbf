package jalvatix;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Full-size app icons, with the platform's default app icon for any that cannot be found.
 */
public class IconProvider {

    public Drawable getDefaultIcon() {
        return Resources.getSystem().getDrawable(android.R.mipmap.sym_def_app_icon, null);
    }

    public Drawable getIcon(Resources resources, int resId) {
        try {
            return resources.getDrawable(resId, null);
        } catch (Resources.NotFoundException e) {
            return getDefaultIcon();
        }
    }
}
