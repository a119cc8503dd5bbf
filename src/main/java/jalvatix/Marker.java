/*
 * Empty interface with no methods; DefaultMarker implements it.
 */
package jalvatix;

public interface Marker
{
}
