/*
 * Empty Marker implementation with no members; OverlayPermission keeps one instance of it.
 */
package jalvatix;

public final class DefaultMarker
  implements Marker
{
}
