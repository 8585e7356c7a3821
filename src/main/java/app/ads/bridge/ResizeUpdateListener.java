/*
 * Runs on each animator frame of a collapse, moving and sizing the web view from the controller's
 * current bounds toward its target bounds. On the last frame it returns the view to its original
 * parent, resets the controller to the default view mode, reports the close and schedules
 * follow-up work.
 */
package app.ads.bridge;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.ViewGroup;

import app.util.Utils2;

public final class ResizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AdViewController2 controller;
    public final ViewGroup parent;
    public final boolean notifyOnClose;

    public ResizeUpdateListener(AdViewController2 adViewController, ViewGroup viewGroup, boolean notifyOnClose) {
        this.controller = adViewController;
        this.parent = viewGroup;
        this.notifyOnClose = notifyOnClose;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AdViewController2 adViewController2 = this.controller;
        ViewGroup viewGroup = this.parent;
        boolean notifyOnClose = this.notifyOnClose;
        Float progress = (Float) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = adViewController2.webView.getLayoutParams();
        // Position is linear interpolation: with current x 0, target x 100 and progress 0.25, setX
        // receives 25.
        adViewController2.webView.setX((((float) (adViewController2.targetBounds.x - adViewController2.currentBounds.x)) * progress.floatValue()) + ((float) adViewController2.currentBounds.x));
        adViewController2.webView.setY((((float) (adViewController2.targetBounds.y - adViewController2.currentBounds.y)) * progress.floatValue()) + ((float) adViewController2.currentBounds.y));
        // Width and height go through Utils2.multiplyAdd with the progress, the size difference
        // and the start size, then are cut to int.
        layoutParams.width = (int) Utils2.multiplyAdd(progress, (float) (adViewController2.targetBounds.width - adViewController2.currentBounds.width), (float) adViewController2.currentBounds.width);
        layoutParams.height = (int) Utils2.multiplyAdd(progress, (float) (adViewController2.targetBounds.height - adViewController2.currentBounds.height), (float) adViewController2.currentBounds.height);
        adViewController2.webView.setLayoutParams(layoutParams);
        adViewController2.webView.invalidate();
        if (progress.floatValue() == 1.0f) {
            // Animation finished: move the view back to its original parent
            viewGroup.removeView(adViewController2.webView);
            // The target becomes the current bounds so both agree on the final, original geometry.
            adViewController2.currentBounds = adViewController2.targetBounds;
            adViewController2.originalParent.addView(adViewController2.webView, adViewController2.originalLayoutParams);
            adViewController2.originalParent.requestLayout();
            adViewController2.webView.invalidate();
            adViewController2.restoreAfterCollapse();
            // Clearing originalParent lets the next expand record fresh original geometry.
            adViewController2.originalParent = null;
            adViewController2.notifySize(ViewUtils.pxToDp(adViewController2.targetBounds.width), ViewUtils.pxToDp(adViewController2.targetBounds.height));
            adViewController2.setViewMode(ViewMode.DEFAULT);
            if (adViewController2.animator != null) {
                adViewController2.animator = null;
            }
            adViewController2.notifyCommandCompleted("close");
            if (notifyOnClose) {
                // new Handler() binds to the calling thread's looper; the close notice runs 500 ms
                // later and the refresh 100 ms later, so the refresh runs first.
                new Handler().postDelayed(new CloseNotifier(adViewController2), 500);
            }
            new Handler().postDelayed(new ControllerRefresher(adViewController2), 100);
        }
    }
}
