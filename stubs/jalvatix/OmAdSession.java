// Stands in for the Open Measurement SDK's ad session: it keeps its views and the events it is given.
package jalvatix;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OmAdSession {
    final OmAdConfig config;
    final OmContext context;
    final List<View> obstructions = new ArrayList<View>();
    final List<String> events = new ArrayList<String>();
    View adView;

    private OmAdSession(OmAdConfig config, OmContext context) {
        this.config = config;
        this.context = context;
    }

    public static OmAdSession create(OmAdConfig config, OmContext context) {
        return new OmAdSession(config, context);
    }

    public void registerAdView(View adView) {
        this.adView = adView;
    }

    public void addFriendlyObstruction(View view) {
        obstructions.add(view);
    }

    public void start() {
        events.add("sessionStart");
    }
}
