package jalvatix;

public abstract interface Marker
{
}
