/*
 * On click, sets the item held by the dialog's detail view model to null and then dismisses the
 * dialog, so the item is cleared before dismissal starts.
 */
package consent.ui;

import android.view.View;

public final class ClearAndDismissListener implements View.OnClickListener {
    public final DataProcessingDialog dialog;

    @Override
    public final void onClick(View v) {
        DataProcessingDialog dataProcessingDialog = this.dialog;
        dataProcessingDialog.detailViewModel.item = null;
        dataProcessingDialog.dismiss();
    }

    public ClearAndDismissListener(DataProcessingDialog dialog) {
        this.dialog = dialog;
    }
}
