/*
 * Lazily created singleton that hands out its typeface only when the device locale starts with
 * "en", and returns null otherwise.
 */
package jalvatix;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Singleton class for retrieving a customized typeface instance for the current locale.
 */

public class TypefaceManager {

    private static TypefaceManager instance;
    private Context context;
    private Typeface typeface;

    private TypefaceManager(Context context) {

    }

    /**
     * Double-checked creation means only the first caller's context reaches the constructor, and
     * later contexts are ignored.
     */
    public static TypefaceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TypefaceManager.class) {
                if (instance == null) {
                    instance = new TypefaceManager(context);
                }
            }
        }

        return instance;
    }

    public Typeface getTypeface() {
        Typeface typeface = null;
        if (isEnglishLocale()) {
            typeface = this.typeface;
        }
        return typeface;
    }

    public boolean isEnglishLocale() {
        try {
            // Any exception while reading the locale counts as not English. For example, "en_US"
            // counts as English and "fr_FR" does not.
            String currentLocale = context.getResources().getConfiguration().locale.toString();
            if (currentLocale.startsWith("en")) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }
}
