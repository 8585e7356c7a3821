/*
 * Sets the given view to GONE when its animation ends, so a fade-out finishes by taking the view
 * out of layout. Start and repeat do nothing.
 */
package consent.ui;

import android.view.View;
import android.view.animation.Animation;

public class ViewHideListener implements Animation.AnimationListener {

    public final View view;

    public ViewHideListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Not used
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Not used
    }
}
