package jalvatix;

import com.PwAboutActivity;

/**
 * Test row: makes the text of the search box the app's channel.
 */
public class SwitchChannelAction implements ActionListener {
    private final PwAboutActivity activity;

    public SwitchChannelAction(PwAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void action() {
        ChannelManager.getInstance().setChannel(PwAboutActivity.getSearchBox(this.activity).getText().toString());
    }
}
