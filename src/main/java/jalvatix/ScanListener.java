package jalvatix;

/**
 * Scan callbacks. Progress comes as an int and size as ready-made text, each tied to an AdChain.
 */
public abstract interface ScanListener {
    public abstract void onScanProgress(String category, String path, int progress, String size);

    public abstract void onScanComplete(AdChain chain);

    public abstract void onItemFound(AdChain chain);

    public abstract void onItemUpdated(AdChain chain);

    public abstract void onItemRemoved(AdChain chain);

    public abstract void onScanCancelled(AdChain chain);
}
