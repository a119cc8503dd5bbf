/*
 * Empty class with no fields or methods.
 */
package jalvatix;

class NoOpHolder {
}
