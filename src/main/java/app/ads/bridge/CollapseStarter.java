/*
 * Starts the collapse animation that returns an expanded ad web view to the size and place it had
 * before expanding. It reuses the controller's pair of bounds objects, removes any overlay, and
 * runs a 0-to-1 animationProgress animator whose ResizeUpdateListener moves the view and finishes
 * the close.
 */
package app.ads.bridge;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class CollapseStarter implements Runnable {
    public final AdViewController2 controller;
    public final boolean notifyOnClose;
    public final int duration;

    public CollapseStarter(AdViewController2 adViewController, boolean notifyOnClose, int duration) {
        this.controller = adViewController;
        this.notifyOnClose = notifyOnClose;
        this.duration = duration;
    }

    @Override
    public final void run() {
        boolean notifyOnClose = this.notifyOnClose;
        int duration = this.duration;
        AdViewController2 adViewController2 = this.controller;
        // Swap the bounds and animate back to the original position and size
        AdViewController2.Bounds previous = adViewController2.currentBounds;
        adViewController2.currentBounds = adViewController2.targetBounds;
        // The old current bounds object becomes the target and is then overwritten with the saved
        // original geometry, so the animation starts from where the view is now.
        adViewController2.targetBounds = previous;
        previous.height = adViewController2.originalHeight;
        previous.width = adViewController2.originalWidth;
        previous.x = adViewController2.originalLeft;
        previous.y = adViewController2.originalTop;
        // Read before anything moves, this is the web view's present parent; the overlay is
        // removed from it here and the listener removes the view from it at the end.
        ViewGroup viewGroup = (ViewGroup) adViewController2.webView.getParent();
        LinearLayout overlay = adViewController2.overlayLayout;
        if (overlay != null) {
            viewGroup.removeView(overlay);
            adViewController2.overlayLayout = null;
        }
        adViewController2.animator = ObjectAnimator.ofFloat(adViewController2, "animationProgress", new float[]{0.0f, 1.0f});
        adViewController2.animator.addUpdateListener(new ResizeUpdateListener(adViewController2, viewGroup, notifyOnClose));
        // The duration is given in milliseconds.
        adViewController2.animator.setDuration((long) duration);
        adViewController2.animator.start();
    }
}
