/*
 * Empty package-private class with no fields or methods.
 */
package jalvatix;

class DuAdPlaceholder {
}
