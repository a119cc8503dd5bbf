/*
 * Empty interface with no methods; PermissionRequester holds one implementation, chosen by API
 * level.
 */
package jalvatix;

public interface RequestStrategy
{
}
