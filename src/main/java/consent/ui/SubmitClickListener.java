/*
 * On click, dispatches an ExceptionEvent through the vendors view model, refreshes the host's
 * partners label from the host's own view model, and then dismisses the bottom sheet.
 */
package consent.ui;

import android.view.View;
import android.widget.TextView;

import consent.event.ExceptionEvent;
import app.consent.ui2.VendorsViewModel;

public final class SubmitClickListener implements View.OnClickListener {
    public final VendorsBottomSheet dialog;

    @Override
    public final void onClick(View v) {
        VendorsViewModel vendorsViewModel = this.dialog.viewModel;
        ExceptionEvent event = new ExceptionEvent();
        vendorsViewModel.eventSender.dispatch(event);
        VendorsBottomSheet.Listener listener = this.dialog.listener;
        if (listener != null) {
            // A listener other than a PurposesDialogFragment2 throws ClassCastException before
            // dismiss runs. A null listener skips only the label update.
            PurposesDialogFragment2 purposeAdapter = (PurposesDialogFragment2) listener;
            TextView t = purposeAdapter.vendorsLabel;
            t.setText(purposeAdapter.viewModel.getViewPartnersLabel());
        }
        this.dialog.dismiss();
    }

    public SubmitClickListener(VendorsBottomSheet dialog) {
        this.dialog = dialog;
    }
}
