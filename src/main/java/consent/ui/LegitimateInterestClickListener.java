/*
 * Click handler for the purpose detail row that lets the user object to legitimate interest. It
 * flips the fragment's checkbox, updates the shared PreferencesViewModel for the selected purpose,
 * signals that the purpose changed, and rewrites the subtitle to match.
 */
package consent.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.consent.ui.PreferencesViewModel;

public final class LegitimateInterestClickListener
implements View.OnClickListener {
    public final PurposeDetailFragment owner;
    public final TextView subtitleView;

    public LegitimateInterestClickListener(PurposeDetailFragment purposeDetailFragment, TextView textView) {
        this.owner = purposeDetailFragment;
        this.subtitleView = textView;
    }

    @Override
    public final void onClick(View view) {
        String string;
        // The toggle must happen first, because both checks below read the new checkbox state.
        PurposeDetailFragment.getLegIntCheckbox((PurposeDetailFragment)this.owner).setChecked(PurposeDetailFragment.getLegIntCheckbox((PurposeDetailFragment)this.owner).isChecked() ^ true);
        PreferencesViewModel preferencesViewModel = PurposeDetailFragment.getModel((PurposeDetailFragment)this.owner);
        // A checked box means the user objects: the selected purpose's legitimate interest is
        // disabled and consentState becomes 0; unchecked re-enables it and sets 2.
        if (PurposeDetailFragment.getLegIntCheckbox((PurposeDetailFragment)this.owner).isChecked()) {
            LiveData liveData = preferencesViewModel.selectedItem;
            preferencesViewModel.disableLegIntPurpose((Purpose)liveData.getValue());
            preferencesViewModel.consentState.setValue(0);
        } else {
            LiveData liveData = preferencesViewModel.selectedItem;
            preferencesViewModel.enableLegIntPurpose((Purpose)liveData.getValue());
            preferencesViewModel.consentState.setValue(2);
        }
        preferencesViewModel.notifyPurposeChanged();
        TextView textView = this.subtitleView;
        if (PurposeDetailFragment.getLegIntCheckbox((PurposeDetailFragment)this.owner).isChecked()) {
            // Text is fetched by key with a null fallback, so the subtitle shows whatever
            // getTextOrFallback returns for a missing key.
            string = PurposeDetailFragment.getModel((PurposeDetailFragment)this.owner).textProvider.getTextOrFallback("object_to_legitimate_interest_status_on", null);
        } else {
            string = PurposeDetailFragment.getModel((PurposeDetailFragment)this.owner).textProvider.getTextOrFallback("object_to_legitimate_interest_status_off", null);
        }
        textView.setText((CharSequence)string);
    }
}
