/*
 * Empty package-private class that declares no fields, constructors or methods.
 */
package jalvatix;

class AdBlankMarker {
}
