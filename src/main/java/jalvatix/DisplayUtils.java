/*
 * Converts dp and sp to pixels with the display metrics of the context's resources, and reads the
 * screen height in pixels.
 */
package jalvatix;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversions and screen size.
 */
public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        // The cast drops the fraction: 10 dp at density 1.5 gives 15, but 1 dp at density 0.75
        // gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
