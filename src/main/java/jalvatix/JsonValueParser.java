package jalvatix;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one value from animation JSON; scale multiplies lengths.
 */
public interface JsonValueParser {
    Object decode(JsonReader reader, float scale) throws IOException;
}
