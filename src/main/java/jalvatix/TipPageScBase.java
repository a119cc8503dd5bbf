package jalvatix;

import android.app.Activity;

/**
 * A plain page: nothing in the app gives it content of its own.
 */
public class TipPageScBase extends Activity {
}
