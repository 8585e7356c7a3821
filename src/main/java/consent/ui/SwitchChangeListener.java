/*
 * Handles a purpose switch toggle. It stores the new state in the view model, then shows the
 * translated on or off text in the holder's status label.
 */
package consent.ui;

import android.widget.TextView;

import app.consent.ui2.PurposesViewModel2;
import io.didomi.sdk.switchlibrary.RMSwitch;

public final class SwitchChangeListener implements RMSwitch.a {
    public final FocusableRootView2 holder;
    public final PurposesViewModel2 model;

    @Override
    public final void a(RMSwitch switchView, boolean isChecked) {
        // The state is saved before the label is updated, so the label always follows a stored
        // change.
        this.model.setPurposeState(isChecked);
        TextView statusView = this.holder.status;
        PurposesViewModel2 viewModel = this.model;
        String text;
        if (isChecked) {
            // Passing null as the second argument means no fallback text is supplied for these
            // keys.
            text = viewModel.languagesHelper.getTextOrFallback("consent_on", null);
        } else {
            text = viewModel.languagesHelper.getTextOrFallback("consent_off", null);
        }
        statusView.setText(text);
    }

    public SwitchChangeListener(FocusableRootView2 focusableRootView, PurposesViewModel2 purposesViewModel2) {
        this.holder = focusableRootView;
        this.model = purposesViewModel2;
    }
}
