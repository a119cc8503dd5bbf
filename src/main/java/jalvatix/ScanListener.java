/*
 * Callbacks that a scan reports to: progress with category, path, an int progress and size text,
 * then item and end events.
 */
package jalvatix;

public interface ScanListener {
    void onScanProgress(String category, String path, int progress, String size);

    void onScanComplete(AdChain chain);

    void onItemFound(AdChain chain);

    void onItemUpdated(AdChain chain);

    void onItemRemoved(AdChain chain);

    void onScanCancelled(AdChain chain);
}
