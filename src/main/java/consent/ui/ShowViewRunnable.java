package consent.ui;

import android.view.View;

import k.u.c.i;

public final class ShowViewRunnable implements Runnable {
    public final View view;

    public ShowViewRunnable(View view) {
        this.view = view;
    }

    public final void run() {
        View view = this.view;
        i.e(view, "viewBackground");
        // 0 is View.VISIBLE; the view appears when this runnable runs.
        view.setVisibility(0);
    }
}
