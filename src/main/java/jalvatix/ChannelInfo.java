package jalvatix;

/**
 * The channel the app was installed from: the install referrer's source, or one set in the dev
 * menu.
 */
public class ChannelInfo {
    public String getChannel() {
        return ConfigStore.getInstance().getString("channel", ReferrerHolder.getInstance().getReferrer());
    }

    public void setChannel(String channel) {
        ConfigStore.getInstance().putString("channel", channel);
    }
}
