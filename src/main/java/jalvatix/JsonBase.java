/*
 * Decodes the bytes as UTF-8 text, parses them as one JSON object and passes it to the subclass's
 * parseJson; malformed JSON is rethrown as EventArgs wrapping the JSONException.
 */
package jalvatix;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Reads a server answer as a JSON object.
 */
public abstract class JsonBase {
    public void parse(byte[] data) throws EventArgs {
        try {
            parseJson(new JSONObject(new String(data, StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new EventArgs(e);
        }
    }

    protected abstract void parseJson(JSONObject json);
}
