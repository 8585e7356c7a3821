/*
 * Flips the host fragment's leg-int checkbox on each click and stores the new checked state in the
 * host's model. It then shows the model's opt-in text when the box is checked, or its opt-out text
 * when it is not.
 */
package app.consent.ui2;

import android.view.View;
import android.widget.CompoundButton;

public final class CheckboxToggleListener implements View.OnClickListener {
    public final LegitimateInterestFragment host;


    public CheckboxToggleListener(LegitimateInterestFragment host) {
        this.host = host;
    }



    @Override
    public final void onClick(View view) {
        CompoundButton legIntCheckbox = this.host.getLegIntCheckbox();
        boolean status = true;
        if (this.host.getLegIntCheckbox().isChecked()) {
            status = false;
        }
        legIntCheckbox.setChecked(status);
        // The state is read back after setChecked, so the model and the label follow the flipped
        // value.
        this.host.getModel().setLegIntState(this.host.getLegIntCheckbox().isChecked());
        this.host.getConsentStatusTextView().setText(this.host.getLegIntCheckbox().isChecked() ? this.host.getModel().getOptInStatusText() : this.host.getModel().getOptOutStatusText());
    }
}
