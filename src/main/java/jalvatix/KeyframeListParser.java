package jalvatix;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KeyframeListParser {

    /**
     * Reads an animated value: an array of keyframes {"t": frame, "s": value} gives a Pair of
     * frame and value each, and a hold keyframe ("h": 1) keeps its value up to the next one by a
     * Pair of that one's frame and the held value before it; anything else is a static value, read
     * by the value parser as one keyframe at frame 0 (bare numbers when it is an array).
     */
    public static List parse(JsonReader reader, float scale, Composition composition,
            JsonValueParser valueParser) throws IOException {
        List keyframes = new ArrayList();
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            keyframes.add(new Pair(0f, valueParser.decode(reader, scale)));
            return keyframes;
        }
        reader.beginArray();
        if (reader.hasNext() && reader.peek() != JsonToken.BEGIN_OBJECT) {
            keyframes.add(new Pair(0f, valueParser.decode(reader, scale)));
        }
        boolean held = false;
        while (reader.hasNext()) {
            float frame = 0f;
            Object value = null;
            boolean hold = false;
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("t")) {
                    frame = (float) reader.nextDouble();
                } else if (name.equals("s")) {
                    value = valueParser.decode(reader, scale);
                } else if (name.equals("h")) {
                    hold = reader.nextInt() == 1;
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            if (held) {
                keyframes.add(new Pair(frame, ((Pair) keyframes.get(keyframes.size() - 1)).second));
            }
            keyframes.add(new Pair(frame, value));
            held = hold;
        }
        reader.endArray();
        return keyframes;
    }
}
