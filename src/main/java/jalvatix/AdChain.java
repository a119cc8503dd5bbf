package jalvatix;

/**
 * A scan result that ScanListener reports; nothing scans into it.
 */
public class AdChain {
}
