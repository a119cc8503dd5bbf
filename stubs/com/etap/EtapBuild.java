// Stand-in for the Etap ad request.
package com.etap;

import android.content.Context;

/**
 * Builder ignores context and count, keeping only placement and listener.
 */
public class EtapBuild {
    final String placementId;
    final IAdListener listener;

    EtapBuild(String placementId, IAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static class Builder {
        private final String placementId;
        private final IAdListener listener;

        public Builder(Context context, String placementId, int count, IAdListener listener) {
            this.placementId = placementId;
            this.listener = listener;
        }

        public EtapBuild build() {
            return new EtapBuild(placementId, listener);
        }
    }
}
