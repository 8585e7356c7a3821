/*
 * Unloads the ad by loading a blank page into the controller's web view, then reports the unload
 * command complete.
 */
package app.ads.bridge;

public final class UnloadRunnable implements Runnable {
    public final AdViewController2 controller;

    public UnloadRunnable(AdViewController2 adViewController) {
        this.controller = adViewController;
    }

    @Override
    public final void run() {
        AdBridge bridge = this.controller;
        bridge.webView.loadUrl("about:blank");
        bridge.notifyCommandCompleted("unload");
    }
}
