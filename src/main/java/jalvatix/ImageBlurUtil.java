/*
 * Produces a darkened, blurred, smaller copy of a bitmap. It scales the source down, draws it
 * through a color matrix that dims the color channels, then runs RenderScript's intrinsic blur and
 * writes the result back into the new bitmap. blurBitmap uses radius 25 at one-eighth size.
 */
package jalvatix;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.IntRange;

public class ImageBlurUtil {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {

        return blurBitmapScaled(context, bitmap, 25, 8);
    }

    /**
     * Downscales the bitmap by {@code scale}, darkens it and blurs it with the given radius (1 to 25).
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmapScaled(Context context, Bitmap srcBitmap, @IntRange(from = 1, to = 25) int radius, int scale) {

        // The int division runs before Math.round, so sizes are truncated, and 1081 / 8 gives 135.
        // A scale larger than a side gives 0, which Bitmap.createScaledBitmap rejects with an
        // exception.
        int width = Math.round(srcBitmap.getWidth() / scale);
        int height = Math.round(srcBitmap.getHeight() / scale);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, width, height, false);

        Bitmap targetBitmap = Bitmap.createBitmap(width, height, scaledBitmap.getConfig());

        Canvas canvas = new Canvas(targetBitmap);

        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        // Alpha and each channel are kept, but 80 is subtracted from red, green and blue and
        // clamped at 0, so a pixel (200, 100, 50) becomes (120, 20, 0).
        matrix.set(new float[]{1, 0, 0, 0, -80, 0, 1, 0, 0, -80, 0, 0, 1, 0, -80, 0, 0, 0, 1, 0});
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(scaledBitmap, 0, 0, paint);

        RenderScript renderScript = RenderScript.create(context);
        Allocation in = Allocation.createFromBitmap(renderScript, targetBitmap);
        Allocation out = Allocation.createTyped(renderScript, in.getType());
        // The blur works on four 8-bit channels per pixel. Its output is copied from out back into
        // targetBitmap, and the RenderScript context is destroyed before returning.
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        intrinsicBlur.setInput(in);
        intrinsicBlur.setRadius(radius);
        intrinsicBlur.forEach(out);
        out.copyTo(targetBitmap);
        renderScript.destroy();
        return targetBitmap;
    }
}
