package jalvatix;

/**
 * Holds one string, set at construction, with no accessors.
 */
public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
