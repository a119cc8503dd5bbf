/*
 * Keeps one shared ChannelInfo, created on first use, and sends every read and write of the
 * channel through it, so both reach the same stored value.
 */
package jalvatix;

import android.content.Context;

/**
 * Gives the app's channel; init picks the channel source once.
 */
public class ChannelManager {
    private static final ChannelManager instance = new ChannelManager();
    private ChannelInfo channelInfo;

    public static ChannelManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Only the first call creates the DefaultChannelInfo and later calls keep it; the context
        // is never read, which lets the getters pass null.
        if (this.channelInfo == null) {
            this.channelInfo = new DefaultChannelInfo();
        }
    }

    public String getChannel() {
        init(null);
        return this.channelInfo.getChannel();
    }

    public void setChannel(String channel) {
        init(null);
        this.channelInfo.setChannel(channel);
    }
}
