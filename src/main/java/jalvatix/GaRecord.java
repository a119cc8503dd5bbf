package jalvatix;

/**
 * One analytics event of the ad layer, posted to the application with what = msg_ad_ga_record.
 */
public class GaRecord {
    private final String category;
    private final String action;
    private final String label;

    public GaRecord(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }
}
