/*
 * Handles a click on a VendorsBottomSheet: when the sheet has a listener, it copies the view
 * model's partners label into that fragment's vendors label, then it dismisses the sheet.
 */
package consent.ui;

import android.view.View;

public final class DismissClickListener3 implements View.OnClickListener {
	public final VendorsBottomSheet dialog; // konstruktor-inicializált

	public DismissClickListener3(VendorsBottomSheet dialog) { this.dialog = dialog; }

	@Override
	public final void onClick(View view) {
		VendorsBottomSheet bottomSheet = this.dialog;
		VendorsBottomSheet.Listener listener = bottomSheet.listener;
		// A null listener skips only the label update, and a listener of any other class fails the
		// cast with ClassCastException.
		if (listener != null) {
			// PurposesDialogFragment2 a listener instance
			PurposesDialogFragment2 fragment = (PurposesDialogFragment2) listener;
			fragment.vendorsLabel.setText(fragment.viewModel.getViewPartnersLabel());
		}
		bottomSheet.dismiss();
	}
}
