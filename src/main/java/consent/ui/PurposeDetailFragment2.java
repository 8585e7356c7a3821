/*
 * Bottom sheet showing the details of the purpose currently selected in a PreferencesViewModel.
 * onCreate checks that the SDK is ready and gets that model for the host activity through
 * ViewModelFactory. setupDialog then inflates the detail layout, fills in the title, the
 * descriptions and the consent and legitimate-interest switches, and hides rows that do not apply.
 * The switches report changes through PurposeSwitchListener3 and PurposeSwitchListener2, and
 * onResume scrolls the content back to the top.
 */
package consent.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import consent.config.ConfigLoader;
import consent.event.EventDispatcher;
import app.viewmodel.factory.ViewModelFactory;
import app.ui.helpers.AppHeaderKt;
import app.consent.ui.PreferencesViewModel;
import consent.ui.DidomiNotReadyException;
import io.didomi.sdk.switchlibrary.RMTristateSwitch;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PurposeDetailFragment2 extends BottomSheetDialogFragment {
    public static final int DEFAULT_FLAG2;
    public FragmentManager fragmentManager;
    public PreferencesViewModel model;
    public NestedScrollView scrollView;
    public final View.OnClickListener closeListener = new DismissClickListener(this);

    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    static {
        DEFAULT_FLAG2 = 0;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ConsentSdk sdk = ConsentSdk.getInstance();
            FragmentActivity activity = getActivity();
            // With no activity, model stays null and setupDialog returns after the base setup,
            // leaving the dialog without content.
            if (activity != null) {
                sdk.checkReady();
                ConfigLoader configLoader = sdk.configProvider;
                sdk.checkReady();
                EventDispatcher eventDispatcher = sdk.eventBus;
                ConsentResolver consentResolver = sdk.userStatus;
                sdk.checkReady();
                TextResolver textResolver = sdk.vendorsState;
                sdk.checkReady();
                ConsentManager consentManager = sdk.consentStatusHelper;
                sdk.checkReady();
                // The model is obtained per activity; setupDialog reads selectedItem from it to
                // know which purpose to show.
                this.model = (PreferencesViewModel) ViewModelFactory.forPreferencesViewModel(configLoader, eventDispatcher, consentResolver, textResolver, consentManager, sdk.eventFilter).getFromActivity(activity);
            }
        } catch (DidomiNotReadyException e) {
            Log.i("Didomi", "Trying to create fragment when SDK is not ready; abort.");
            // When the SDK is not ready, the sheet is dismissed and model stays null.
            dismiss();
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        NestedScrollView scrollView = this.scrollView;
        // scrollView is only set late in setupDialog, so after a setup that aborted, a resume does
        // nothing here.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    @SuppressLint({"RestrictedApi"})
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // No model means onCreate failed or had no activity; the dialog keeps what the base class
        // set up.
        if (this.model == null) {
            return;
        }
        View contentView = View.inflate(getContext(), LayoutIds.fragment_purpose_detail, null);
        PreferencesViewModel preferencesViewModel = this.model;
        AppHeaderKt.applyAppHeader(contentView, AppHeaderKt.resolveAppName(preferencesViewModel.config, preferencesViewModel.textProvider));
        Purpose purpose = this.model.selectedItem.getValue();
        // A missing selection logs an error and dismisses the sheet before any view is filled.
        if (purpose == null) {
            AppLog.error("Purpose not initialized, abort.");
            dismiss();
            return;
        }
        RMTristateSwitch consentSwitch = (RMTristateSwitch) contentView.findViewById(ResourceIds.purpose_item_consent_switch);
        // The consent switch starts from legitimateState, falling back to 1 when it has no value.
        consentSwitch.setState(this.model.legitimateState.getValue() != null ? this.model.legitimateState.getValue().intValue() : 1);
        consentSwitch.addSwitchObserver(new PurposeSwitchListener3(this, purpose));
        ((TextView) contentView.findViewById(ResourceIds.purpose_title)).setText(this.model.textProvider.translate(purpose.getName()));
        TextView descriptionView = (TextView) contentView.findViewById(ResourceIds.purpose_description);
        descriptionView.setText(this.model.textProvider.translate(purpose.getDescription()));
        // The description row is hidden based on the raw description, before translation.
        if (TextUtils.isEmpty(purpose.getDescription())) {
            descriptionView.setVisibility(View.GONE);
        }
        TextView legalDescriptionView = (TextView) contentView.findViewById(ResourceIds.purpose_description_legal);
        if (!TextUtils.isEmpty(this.model.getSelectedPurposeLegalDescription())) {
            legalDescriptionView.setText(this.model.getSelectedPurposeLegalDescription());
        } else {
            legalDescriptionView.setVisibility(View.GONE);
        }
        ((TextView) contentView.findViewById(ResourceIds.purpose_consent_title)).setText(this.model.getAcceptText());
        LinearLayout consentRow = (LinearLayout) contentView.findViewById(ResourceIds.purpose_consent);
        // The consent row is hidden when the purpose is already selected or is not a consent
        // purpose; for example, selected false with consentPurpose true is the only combination
        // that keeps it.
        if (purpose.selected || !purpose.consentPurpose) {
            consentRow.setVisibility(View.GONE);
        }
        // The legitimate-interest row shows only when isIabEnabled holds, the purpose has
        // legitimateInterest and no custom purpose is selected; its switch starts at 2 if
        // enabledSet contains the purpose and at 0 otherwise.
        if (!this.model.isIabEnabled() || !purpose.legitimateInterest || this.model.hasSelectedCustomPurpose()) {
            ((LinearLayout) contentView.findViewById(ResourceIds.purpose_leg_int)).setVisibility(View.GONE);
        } else {
            RMTristateSwitch legIntSwitch = (RMTristateSwitch) contentView.findViewById(ResourceIds.purpose_item_leg_int_switch);
            legIntSwitch.setState(this.model.enabledSet.contains(purpose) ? 2 : 0);
            legIntSwitch.addSwitchObserver(new PurposeSwitchListener2(this, purpose));
            ((TextView) contentView.findViewById(ResourceIds.purpose_leg_int_title)).setText(this.model.textProvider.getTextOrFallback("legitimate_interest", null));
        }
        // The separator stays only when both isConsentablePurpose and hasLegitimateInterest hold
        // for this purpose.
        boolean showSeparator = this.model.isConsentablePurpose(purpose) && this.model.hasLegitimateInterest(purpose);
        if (!showSeparator) {
            contentView.findViewById(ResourceIds.purpose_switches_separator).setVisibility(View.GONE);
        }
        // Kept in a field so that onResume can reset the scroll position.
        this.scrollView = (NestedScrollView) contentView.findViewById(ResourceIds.purpose_scroll_view);
        ImageButton closeButton = (ImageButton) contentView.findViewById(ResourceIds.button_preferences_close);
        closeButton.setOnClickListener(this.closeListener);
        // design_bottom_sheet is looked up after setContentView, once the dialog has wrapped the
        // content in its sheet container.
        dialog.setContentView(contentView);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet));
        // The sheet opens expanded and cannot be hidden by dragging; its peek height is set to
        // 5000 pixels.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setHideable(false);
        behavior.setPeekHeight(5000);
    }
}
