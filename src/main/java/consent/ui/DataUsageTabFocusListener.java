/*
 * Handles focus changes on a tab of TVPreferencesDialogActivity. When focus leaves and the
 * data-usage tab did not take it, the partners tab is marked selected, a ResumeEvent goes to the
 * model's event bus and the data-usage tab is deselected. When the tab gains focus, the activity's
 * onTabFocused hook runs, a new TvVendorsFragment is passed with the right_container id to a
 * transaction on the support fragment manager, and the activity and fragment get references to
 * each other.
 */
package consent.ui;

import android.view.View;
import android.widget.Button;

import consent.event.ResumeEvent;
import app.consent.ui.PreferencesViewModel;
import io.didomi.sdk.TVPreferencesDialogActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DataUsageTabFocusListener implements View.OnFocusChangeListener {
    public final TVPreferencesDialogActivity activity;

    public DataUsageTabFocusListener(TVPreferencesDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * If focus moved to the data-usage tab, the first branch is skipped and hasFocus is false, so
     * the call does nothing.
     */
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            Button button = this.activity.dataUsageInfoTab;
            // Each activity field is null-checked, and an unset field ends the call by throwing an
            // exception.
            if (button == null) {
                Intrinsics.l("dataUsageInfoTab");
                throw null;
            }
            if (!button.isFocused()) {
                TVPreferencesDialogActivity preferencesActivity = this.activity;
                Button partnersTab = preferencesActivity.partnersTab;
                if (partnersTab == null) {
                    Intrinsics.l("partnersTab");
                    throw null;
                }
                partnersTab.setSelected(true);
                PreferencesViewModel model = preferencesActivity.model;
                if (model == null) {
                    Intrinsics.l("model");
                    throw null;
                }
                model.eventBus.dispatch(new ResumeEvent());
                Button dataUsageInfoTab = this.activity.dataUsageInfoTab;
                if (dataUsageInfoTab == null) {
                    Intrinsics.l("dataUsageInfoTab");
                    throw null;
                }
                dataUsageInfoTab.setSelected(false);
                return;
            }
        }
        if (hasFocus) {
            TVPreferencesDialogActivity.onTabFocused(this.activity);
            TVPreferencesDialogActivity preferencesActivity = this.activity;
            Objects.requireNonNull(preferencesActivity);
            s.q.d.p supportFragmentManager = preferencesActivity.getSupportFragmentManager();
            Intrinsics.e(supportFragmentManager, "supportFragmentManager");
            Intrinsics.f(supportFragmentManager, "fragmentManager");
            // A new fragment is made on every focus gain, and the activity's vendorsFragment field
            // is overwritten with the newest one.
            TvVendorsFragment tvVendorsFragment = new TvVendorsFragment();
            s.q.d.a transaction = new s.q.d.a(supportFragmentManager);
            transaction.g(ResourceIds.right_container, tvVendorsFragment, "io.didomi.dialog.VENDORS");
            transaction.k();
            preferencesActivity.vendorsFragment = tvVendorsFragment;
            // The fragment's dialogActivity is set after the transaction calls, pointing back to
            // this activity.
            tvVendorsFragment.dialogActivity = preferencesActivity;
        }
    }
}
