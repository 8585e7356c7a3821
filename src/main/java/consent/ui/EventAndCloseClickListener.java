/*
 * Click handler for a PurposesDialogFragment2 button: it dispatches a ResumeEvent on the fragment
 * view model's event bus and then calls the fragment's showVendors, in that order.
 */
package consent.ui;

import android.view.View;

import consent.event.ResumeEvent;
import app.consent.ui.PreferencesViewModel;

public final class EventAndCloseClickListener implements View.OnClickListener {
    public final PurposesDialogFragment2 owner;

    public EventAndCloseClickListener(PurposesDialogFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        PurposesDialogFragment2 fragment = this.owner;
        PreferencesViewModel preferencesViewModel = fragment.viewModel;
        preferencesViewModel.eventBus.dispatch(new ResumeEvent());
        fragment.showVendors();
    }
}
