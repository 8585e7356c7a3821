/*
 * Asks the controller's web view to refresh, passing true; ResizeUpdateListener posts it 100 ms
 * after a collapse ends.
 */
package app.ads.bridge;

public final class ControllerRefresher implements Runnable {
    public final AdViewController2 controller;

    public ControllerRefresher(AdViewController2 adViewController) {
        this.controller = adViewController;
    }

    @Override
    public final void run() {
        this.controller.webView.refresh(true);
    }
}
