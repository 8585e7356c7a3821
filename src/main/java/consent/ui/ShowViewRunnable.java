/*
 * Runnable that makes its view visible when run; 0 is View.VISIBLE, so posting it shows the view
 * at a later point.
 */
package consent.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShowViewRunnable implements Runnable {
    public final View view;

    public ShowViewRunnable(View view) {
        this.view = view;
    }

    public final void run() {
        View view = this.view;
        Intrinsics.e(view, "viewBackground");
        view.setVisibility(0);
    }
}
