/*
 * Expands an ad web view. On first expand it records the view's size, position within the root
 * view and parent, then detaches it. It re-adds the view to the root at its old on-screen spot,
 * builds a target box from dp offsets and size, optionally clamped to the root, reports the new
 * size and animates from current to target bounds over 500 ms.
 */
package app.ads.bridge;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;

public final class ExpandStarter implements Runnable {
    public final AdViewController2 controller;
    public final int offsetX;
    public final int offsetY;
    public final boolean allowOffscreen;
    public final int width;
    public final int height;

    @Override
    public final void run() {
        controller.prepareExpand();
        // Both locations are read before the view is detached, so their difference is the view's
        // position inside the root view.
        int[] location = new int[2];
        controller.webView.getLocationInWindow(location);
        int[] rootLocation = new int[2];
        ViewGroup root = ViewUtils.getRootViewGroup(controller.webView);
        root.getLocationInWindow(rootLocation);
        // A non-null originalParent means an earlier expand already recorded the original
        // geometry, which is kept rather than replaced by expanded values.
        if (controller.originalParent == null) {
            controller.webView.getX();
            controller.webView.getY();
            controller.originalWidth = controller.webView.getWidth();
            controller.originalHeight = controller.webView.getHeight();
            controller.originalLeft = location[0] - rootLocation[0];
            controller.originalTop = location[1] - rootLocation[1];
            controller.originalParent = (ViewGroup) controller.webView.getParent();
            controller.originalParent.removeView(controller.webView);
        }
        int rootHeight = root.getHeight();
        int rootWidth = root.getWidth();
        // Offsets are added to the original corner, not the current one, so repeating an expand
        // with the same offsets lands on the same spot.
        int left = ViewUtils.dpToPx(offsetX) + controller.originalLeft;
        int top = ViewUtils.dpToPx(offsetY) + controller.originalTop;
        if (!allowOffscreen) {
            // Keep the top-left corner inside the root view
            int maxLeft = rootWidth - 20;
            // For a root 1080 px wide, a left of 1075 becomes 1060, so at least 20 px of the view
            // stays inside.
            if (left > maxLeft) {
                left = maxLeft;
            }
            if (left < 0) {
                left = 0;
            }
            int maxTop = rootHeight - 20;
            if (top > maxTop) {
                top = maxTop;
            }
            if (top < 0) {
                top = 0;
            }
        }
        controller.currentBounds = controller.new Bounds(location[0] - rootLocation[0], location[1] - rootLocation[1],
                controller.webView.getWidth(), controller.webView.getHeight());
        int newWidth = ViewUtils.dpToPx(width);
        int newHeight = ViewUtils.dpToPx(height);
        if (!allowOffscreen) {
            // Shrink the size so the view does not run past the root view
            if (left + newWidth >= rootWidth) {
                // Example: root width 1080, left 1000 and a 300 px width give 1000 + 300 >= 1080,
                // so newWidth becomes 80.
                newWidth = rootWidth - left;
            }
            if (newWidth < 0) {
                newWidth = 0;
            }
            if (top + newHeight >= rootHeight) {
                newHeight = rootHeight - top;
            }
            if (newHeight < 0) {
                newHeight = 0;
            }
        }
        // The view is added with margins equal to its current bounds and its current size, so it
        // looks unchanged until the animation moves it.
        if (controller.webView.getParent() != root) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(controller.webView.getWidth(), controller.webView.getHeight());
            AdViewController2.Bounds current = controller.currentBounds;
            params.leftMargin = current.x;
            params.topMargin = current.y;
            root.addView(controller.webView, params);
        }
        controller.targetBounds = controller.new Bounds(left, top, newWidth, newHeight);
        // The listener gets the clamped size converted back to dp, not the requested size.
        controller.notifyResize(ViewUtils.pxToDp(newWidth), ViewUtils.pxToDp(newHeight));
        controller.animator = ObjectAnimator.ofFloat(controller, "animationProgress", new float[]{0.0f, 1.0f});
        controller.animator.addUpdateListener(new ExpandUpdateListener(controller, newWidth, newHeight, left, top));
        controller.animator.setDuration(500L);
        controller.animator.start();
    }

    public ExpandStarter(AdViewController2 controller, int offsetX, int offsetY, boolean allowOffscreen, int width, int height) {
        this.controller = controller;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.allowOffscreen = allowOffscreen;
        this.width = width;
        this.height = height;
    }
}
