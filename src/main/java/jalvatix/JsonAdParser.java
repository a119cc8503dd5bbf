package jalvatix;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonAdParser {
  /**
   * Passes 1.0F and an ElementParser built from rgb, then wraps the parsed list in a
   * KeyframeValue.
   */
  public static KeyframeValue parseAd(JsonReader reader, Composition composition, int rgb) throws IOException {
    return new KeyframeValue(KeyframeListParser.parse(reader, 1.0F, composition, new ElementParser(rgb)));
  }
}
