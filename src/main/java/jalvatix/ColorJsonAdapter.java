/*
 * Reads a JSON color, given as a four-number array or as four bare numbers in red, green, blue,
 * alpha order, into an Android ARGB int. decode forwards to parseColor, and INSTANCE is a shared
 * adapter.
 */
package jalvatix;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class ColorJsonAdapter implements JsonValueParser {
    public static final ColorJsonAdapter INSTANCE;

    public ColorJsonAdapter() {
    }

    public Integer parseColor(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if(isArray) {
            reader.beginArray();
        }

        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a = reader.nextDouble();
        if(isArray) {
            reader.endArray();
        }

        // When all four values are at most 1.0 they are read as fractions of 255, so [1, 0.5, 0,
        // 1] gives g 127.5, which the int cast below truncates to 127.
        if(r <= 1.0D && g <= 1.0D && b <= 1.0D && a <= 1.0D) {
            r *= 255.0D;
            g *= 255.0D;
            b *= 255.0D;
            a *= 255.0D;
        }

        return Color.argb((int)a, (int)r, (int)g, (int)b);
    }

    @Override
    public Object decode(JsonReader reader, float scale) throws IOException {
        return this.parseColor(reader, scale);
    }

    static {
        INSTANCE = new ColorJsonAdapter();
    }
}
