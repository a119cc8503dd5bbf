/*
 * The two values a TrimPath's type can take, returned by getType.
 */
package jalvatix;

public enum TrimPathType {
    Simultaneously,
    Individually
}
