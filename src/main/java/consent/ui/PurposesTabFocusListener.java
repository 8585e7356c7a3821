/*
 * Handles focus changes on a tab of TVPreferencesDialogActivity, like DataUsageTabFocusListener
 * but with the tabs swapped. When focus leaves and the partners tab did not take it, the
 * data-usage tab is marked selected, a CancelEvent is dispatched on the model's bus and the
 * partners tab is deselected. On focus gain, onTabFocused runs, a new PurposesDialogFragment is
 * passed with the right_container id to a transaction on the support fragment manager, and the
 * activity and fragment get references to each other.
 */
package consent.ui;

import android.view.View;
import android.widget.Button;

import consent.event.CancelEvent;
import app.consent.ui.PreferencesViewModel;
import io.didomi.sdk.TVPreferencesDialogActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class PurposesTabFocusListener implements View.OnFocusChangeListener {
    public final TVPreferencesDialogActivity activity;

    public PurposesTabFocusListener(TVPreferencesDialogActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            Button button = this.activity.partnersTab;
            // Each activity field is null-checked, and an unset field ends the call by throwing an
            // exception.
            if (button == null) {
                Intrinsics.l("partnersTab");
                throw null;
            }
            // If the partners tab already has focus, this branch is skipped and hasFocus is false,
            // so the call does nothing.
            if (!button.isFocused()) {
                TVPreferencesDialogActivity preferencesActivity = this.activity;
                Button dataUsageInfoTab = preferencesActivity.dataUsageInfoTab;
                if (dataUsageInfoTab == null) {
                    Intrinsics.l("dataUsageInfoTab");
                    throw null;
                }
                dataUsageInfoTab.setSelected(true);
                PreferencesViewModel model = preferencesActivity.model;
                if (model == null) {
                    Intrinsics.l("model");
                    throw null;
                }
                model.eventBus.dispatch(new CancelEvent());
                Button partnersTab = this.activity.partnersTab;
                if (partnersTab == null) {
                    Intrinsics.l("partnersTab");
                    throw null;
                }
                partnersTab.setSelected(false);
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
            PurposesDialogFragment purposesDialogFragment = new PurposesDialogFragment();
            s.q.d.a transaction = new s.q.d.a(supportFragmentManager);
            transaction.g(ResourceIds.right_container, purposesDialogFragment, "io.didomi.dialog.PURPOSES");
            transaction.k();
            // purposesFragment is replaced on every focus gain, so it refers to the newest
            // instance.
            preferencesActivity.purposesFragment = purposesDialogFragment;
            purposesDialogFragment.tvActivity = preferencesActivity;
        }
    }
}
