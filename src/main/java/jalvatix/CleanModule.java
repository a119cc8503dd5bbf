/*
 * Marker interface for the clean module. It adds nothing to Module.
 */
package jalvatix;

public interface CleanModule extends Module {
  
}
