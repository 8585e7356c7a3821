/*
 * Makes a click on whatever view it is attached to act as a click on the host's leg-int checkbox,
 * so that checkbox's own click listener runs.
 */
package app.consent.ui2;

import android.view.View;

public final class ClickForwardListener implements View.OnClickListener {
    public final LegitimateInterestFragment host;


    public ClickForwardListener(LegitimateInterestFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        this.host.getLegIntCheckbox().callOnClick();
    }
}
