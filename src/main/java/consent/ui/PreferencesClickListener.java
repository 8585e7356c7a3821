package consent.ui;

import android.view.View;

/**
 * Click listener that asks the dialog's view model to hide the preferences.
 */
public final class PreferencesClickListener implements View.OnClickListener {
    /**
     * Fragment whose viewModel is read on each click, so it must be set before the first click.
     */
    public final PurposesDialogFragment2 parent;
    public PreferencesClickListener(PurposesDialogFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        parent.viewModel.hidePreferences();
    }
}
