/*
 * Runnable that, when run on the handler it is posted to, calls notifyReady on the client's host's
 * ad host.
 */
package jalvatix;

class DeferredInitRunnable implements Runnable {
    final MraidWebViewClient client;

    DeferredInitRunnable(MraidWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.host.adHost.notifyReady();
    }
}
