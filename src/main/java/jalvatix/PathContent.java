/*
 * Exposes one getter returning an android graphics Path from its implementer.
 */
package jalvatix;

import android.graphics.Path;

public interface PathContent {
    Path getPath();
}
