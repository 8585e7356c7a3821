/*
 * Forwards a click to the owner fragment's legitimate interest checkbox via callOnClick, so its
 * click listener runs as if the checkbox were tapped.
 */
package consent.ui;

import android.view.View;

public final class ToggleClickListener
implements View.OnClickListener {
    public final PurposeDetailFragment owner;

    public ToggleClickListener(PurposeDetailFragment purposeDetailFragment) {
        this.owner = purposeDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        PurposeDetailFragment.getLegIntCheckbox(this.owner).callOnClick();
    }
}
