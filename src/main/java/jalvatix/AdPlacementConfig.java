package jalvatix;

/**
 * A placement setting that AdNetworkFlags can hold; nothing fills it.
 */
public class AdPlacementConfig {
}
