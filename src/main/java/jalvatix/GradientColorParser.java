package jalvatix;

import android.util.JsonReader;

import java.io.IOException;

public final class GradientColorParser {
  /**
   * Passes 1.0F and an ElementParser built from colorPoints, then wraps the parsed list in a
   * KeyframeValue.
   */
  public static KeyframeValue parseGradientColor(JsonReader reader, Composition composition, int colorPoints) throws IOException {
    return new KeyframeValue(KeyframeListParser.parse(reader, 1.0F, composition, new ElementParser(colorPoints)));
  }
}
