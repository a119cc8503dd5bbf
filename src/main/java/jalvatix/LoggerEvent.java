/*
 * Holds a single log entry's category, action and label, each read and written through its own
 * getter and setter; all three stay null until set.
 */
package jalvatix;

/**
 * One entry of the AppLogger.
 */
public class LoggerEvent {
    private String category;
    private String action;
    private String label;

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
