// Stand-in for the Android support library's ActivityCompat: only the ContextCompat helpers it inherits are used.
package android.support.v4.app;

import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
}
