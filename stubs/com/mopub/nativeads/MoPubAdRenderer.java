// Stand-in for the MoPub native ad renderer.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
