/*
 * Animator listener that hides its view when an animation ends; 8 is View.GONE, so the view also
 * stops taking layout space.
 */
package consent.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnAnimationEndListener2 extends AnimatorListenerAdapter {
    public final View view;

    public HideOnAnimationEndListener2(View view) {
        this.view = view;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.setVisibility(8);
    }
}
