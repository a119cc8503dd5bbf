/*
 * Turns a flat list of gradient numbers into two parallel arrays, the stop positions and the
 * packed ARGB colours. Each colour stop takes its alpha from the opacity stops that follow the
 * colour data.
 */
package jalvatix;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a gradient: colorPoints stops of (position, r, g, b) in 0..1, then optional
 * (position, opacity) stops. Gives a Pair of the positions and the ARGB colours.
 */
public class ElementParser implements JsonValueParser {
    private final int colorPoints;

    public ElementParser(int colorPoints) {
        this.colorPoints = colorPoints;
    }

    @Override
    public Object decode(JsonReader reader, float scale) throws IOException {
        List<Float> values = new ArrayList<>();
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            values.add((float) reader.nextDouble());
        }
        if (isArray) {
            reader.endArray();
        }
        float[] positions = new float[colorPoints];
        int[] colors = new int[colorPoints];
        for (int i = 0; i < colorPoints; i++) {
            // The values of stop i sit at 4i to 4i+3, so at least colorPoints*4 numbers are
            // needed, or values.get throws.
            positions[i] = values.get(i * 4);
            colors[i] = Color.argb((int) (opacityAt(values, positions[i]) * 255),
                    (int) (values.get(i * 4 + 1) * 255),
                    (int) (values.get(i * 4 + 2) * 255),
                    (int) (values.get(i * 4 + 3) * 255));
        }
        return new Pair(positions, colors);
    }

    /**
     * The opacity stops interpolated at position; without any the gradient is opaque.
     */
    private float opacityAt(List<Float> values, float position) {
        float opacity = 1f;
        // Opacity pairs start right after the colour data and step by two, so an odd trailing
        // number is ignored; a position past the last stop keeps that stop's opacity.
        for (int i = colorPoints * 4; i + 1 < values.size(); i += 2) {
            float stop = values.get(i);
            float stopOpacity = values.get(i + 1);
            if (stop >= position) {
                // A position at or before the first opacity stop takes that stop's opacity
                // unchanged.
                if (i == colorPoints * 4) {
                    return stopOpacity;
                }
                float previous = values.get(i - 2);
                // Linear blend between the previous stop and this one: with stops (0, 1) and (1,
                // 0.5), position 1 gives 1 + (0.5 - 1) * 1 / 1 = 0.5, which becomes alpha 127.
                return opacity + (stopOpacity - opacity) * (position - previous) / (stop - previous);
            }
            opacity = stopOpacity;
        }
        return opacity;
    }
}
