/*
 * Empty package-private class; it has no state and no behavior.
 */
package jalvatix;

class AdMarker {
}
