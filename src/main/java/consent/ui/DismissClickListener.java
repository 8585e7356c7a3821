/*
 * Click listener that closes the given PurposeDetailFragment2 by calling its dismiss on any click.
 */
package consent.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final PurposeDetailFragment2 host;

    @Override
    public final void onClick(View v) {
        host.dismiss();
    }

    public DismissClickListener(PurposeDetailFragment2 host) {
        this.host = host;
    }
}
