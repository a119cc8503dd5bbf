/*
 * Sets result to 1 when the JSON object has a "result" key, whatever its value, and to 0
 * otherwise.
 */
package jalvatix;

import org.json.JSONObject;

public class ResultParser extends JsonBase {
    private int result = 0;

    public int getResult() {
        return this.result;
    }

    @Override
    protected void parseJson(JSONObject json) {
        this.result = json.has("result")?1:0;
    }
}
