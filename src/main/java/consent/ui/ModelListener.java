/*
 * Implements PreferencesViewModel.Listener for a PurposesDialogFragment2 and only keeps a
 * reference to that fragment.
 */
package consent.ui;

import app.consent.ui.PreferencesViewModel;

public final class ModelListener implements PreferencesViewModel.Listener {
    public final PurposesDialogFragment2 owner;

    public ModelListener(PurposesDialogFragment2 owner) {
        this.owner = owner;
    }
}
