package consent.ui;

import android.view.View;

/**
 * Click listener that asks the dialog's view model to save the preferences.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final PurposesDialogFragment2 owner;

    public ToolbarClickListener(PurposesDialogFragment2 owner) {
        this.owner = owner;
    }

    /**
     * viewModel is read from the fragment on each click, so it must be set before the first click.
     */
    @Override
    public final void onClick(View view) {
        owner.viewModel.savePreferences();
    }
}
