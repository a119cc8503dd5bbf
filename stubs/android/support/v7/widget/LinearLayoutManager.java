// Stand-in for the Android support library's LinearLayoutManager: marks the vertical list layout that the RecyclerView stand-in's android.widget.LinearLayout gives.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
