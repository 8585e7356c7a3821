/*
 * Forwards a purpose switch change: when a ChangeListener is present, it sets the purpose as the
 * model's selected item and then reports the new checked state to the listener. With a null
 * listener the change is ignored, and the selection is left unchanged too.
 */
package consent.ui;

import app.consent.ui.ChangeListener;
import app.consent.ui.PreferencesViewModel;
import app.consent.ui.TvPurposesModel;
import io.didomi.sdk.switchlibrary.RMSwitch;

public final class ConsentSwitchListener implements RMSwitch.a {
    public final ChangeListener callback;
    public final TvPurposesModel model;
    public final Purpose purpose;

    public ConsentSwitchListener(ChangeListener callback, TvPurposesModel model, Purpose purpose) {
        this.callback = callback;
        this.model = model;
        this.purpose = purpose;
    }

    public final void a(RMSwitch rMSwitch, boolean isChecked) {
        if (this.callback != null) {
            PreferencesViewModel preferencesModel = this.model;
            Purpose purpose = this.purpose;
            preferencesModel.selectedItem.setValue(purpose);
            this.callback.onItemToggled(this.purpose, isChecked);
        }
    }
}
