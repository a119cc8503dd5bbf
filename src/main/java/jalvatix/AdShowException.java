package jalvatix;

/**
 * An ad that cannot be put on screen.
 */
public class AdShowException extends Exception {
}
