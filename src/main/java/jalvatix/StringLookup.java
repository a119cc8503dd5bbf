package jalvatix;

import android.content.Context;
import android.text.TextUtils;

/**
 * String helpers: a resource formatted with its arguments, and the empty check.
 */
public class StringLookup {
    public static String getString(Context context, int resId, Object... args) {
        return args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
