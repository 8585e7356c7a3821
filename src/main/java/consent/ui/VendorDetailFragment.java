/*
 * Shows one vendor's details in a bottom sheet, reading everything from a VendorsViewModel that
 * onCreate takes from the parent fragment, so onCreate must finish before onCreateView
 * dereferences the model. onCreateView fills the consent and legitimate-interest switches, the
 * processing sections, the policy disclaimer and the storage-duration text from
 * model.selectedVendor. The device storage disclosures list is built by
 * showDeviceStorageDisclosures at once when model.saveRequested is already true. Otherwise a
 * loader is shown, an observer on saveRequested waits, and a DeviceStorageLoader runs on the task
 * executor. onDestroy removes that observer, and clicking a disclosure row opens
 * DeviceStorageDisclosureDialog as a child of this fragment.
 */
package consent.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import consent.config.ConfigLoader;
import consent.event.EventDispatcher;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.viewmodel.factory.ViewModelFactory;
import app.ui.helpers.AppHeaderKt;
import app.ui.helpers.DataProcessingsFormatterKt;
import consent.config.model.DeviceStorageDisclosures;
import consent.config.model.TypedItem;
import app.consent.ui2.DeviceStorageLoader;
import app.consent.ui2.PurposesViewModel;
import app.consent.ui2.VendorsViewModel;
import consent.ui.helpers.DurationFormatter;

import consent.ui.DidomiNotReadyException;
import io.didomi.sdk.switchlibrary.RMTristateSwitch;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Implements DisclosureAdapter.DisclosureClickListener so the adapter built in
 * showDeviceStorageDisclosures can report row clicks back here.
 */
public class VendorDetailFragment extends BottomSheetDialogFragment implements DisclosureAdapter.DisclosureClickListener {
    private static final String ERROR_VENDOR_DISCLOSURES =
            "Error while displaying vendor device storage disclosures : ";
    /**
     * Constant zero, assigned in the static initializer below rather than inline.
     */
    public static final int NO_FLAGS;

    public FragmentManager fragmentManager;
    /**
     * Shared with the parent fragment, which sets selectedVendor before this sheet opens; it stays
     * null if onCreate returns early.
     */
    public VendorsViewModel model;
    /**
     * Scoped to this fragment and created only when there are disclosures to list; it feeds the
     * DisclosureAdapter.
     */
    public PurposesViewModel vendorViewModel;
    /**
     * Set only on the not-yet-loaded path of onCreateView, hence the null check before hiding it.
     */
    public ProgressBar loader;
    /**
     * Kept so onDestroy can detach the exact instance registered on saveRequested.
     */
    public Observer<Boolean> deviceStorageObserver;
    /**
     * Shared by the close button; dismissing tears down this sheet and any child disclosure
     * dialog.
     */
    public final View.OnClickListener closeClickListener = v -> dismiss();

    static {
        NO_FLAGS = 0;
    }

    /**
     * Adding the dialog through the child fragment manager ties its lifecycle to this sheet;
     * commit is scheduled asynchronously rather than run at once.
     */
    @Override
    public void onDisclosureClicked() {
        DeviceStorageDisclosureDialog disclosureDialog = new DeviceStorageDisclosureDialog();
        FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.beginTransaction()
                .add(disclosureDialog, "io.didomi.dialog.DEVICE_STORAGE_DISCLOSURE")
                .commit();
    }

    /**
     * Also runs as the saveRequested observer callback, so it can be called once the sheet is
     * visible; it first hides the loader whatever the outcome.
     */
    public final void showDeviceStorageDisclosures(View view, Vendor vendor) {
        ProgressBar loader = this.loader;
        if (loader != null) { // Hide loader
            loader.setVisibility(View.GONE);
        }
        // Find the view holder for the list
        RecyclerView disclosuresList =
                (RecyclerView) view.findViewById(ResourceIds.vendor_device_storage_disclosures_list);
        // Check that there are disclosures to display
        DeviceStorageDisclosures deviceStorageDisclosures = vendor.getStatus();
        // A null status or an empty disclosure collection both count as nothing to show.
        boolean hasDeviceStorageDisclosures = deviceStorageDisclosures != null
                && !CollectionUtils.isEmpty(deviceStorageDisclosures.getDisclosures());
        if (!hasDeviceStorageDisclosures) { // Hide list and quit
            disclosuresList.setVisibility(View.GONE);
            return;
        }
        // The list only becomes visible if every step succeeds; on an exception its visibility is
        // left as it was.
        try { // Fill the list of disclosures
            ConsentSdk sdk = ConsentSdk.getInstance();
            // checkReady throws DidomiNotReadyException when the SDK is not ready, which the broad
            // catch below turns into a log line.
            sdk.checkReady();
            ConfigLoader configProvider = sdk.configProvider;
            ConsentResolver userStatus = sdk.userStatus;
            sdk.checkReady();
            // Scoped with getFromFragment(this), so this view model belongs to this sheet, unlike
            // model, which belongs to the parent.
            PurposesViewModel disclosuresModel = (PurposesViewModel) ViewModelFactory
                    .forPurposesViewModel(configProvider, userStatus, sdk.vendorsState)
                    .getFromFragment(this);
            vendorViewModel = disclosuresModel;
            disclosuresModel.vendorName = vendor.getName();
            // The adapter reads vendorName and disclosures from this model, so both must be set
            // before the adapter is created.
            disclosuresModel.disclosures = vendor.getStatus();
            // Passing this as listener routes row clicks to onDisclosureClicked.
            DisclosureAdapter disclosureAdapter = new DisclosureAdapter(vendorViewModel, this);
            disclosuresList.setLayoutManager(new LinearLayoutManager(view.getContext()));
            disclosuresList.setAdapter(disclosureAdapter);
            // Show list
            disclosuresList.setVisibility(View.VISIBLE);
        } catch (Exception e) { // Log any exception
            // The exception is appended through its toString, so only its class and message reach
            // the log.
            AppLog.error(ERROR_VENDOR_DISCLOSURES + e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ConsentSdk sdk = ConsentSdk.getInstance();
            // Without an activity nothing is set up, and model remains null.
            if (getActivity() == null) {
                return;
            }

            // Since this fragment can only be displayed from within the master fragment, we'll assume
            // that this fragment create is called from it.
            Fragment parentFragment = getParentFragment();
            // The shared model lives on the parent, so with no parent there is nothing to read and
            // the sheet closes.
            if (parentFragment == null) {
                dismiss();
                return;
            }
            // Each SDK field read is preceded by checkReady, so a not-ready SDK lands in the catch
            // below before any field is used.
            sdk.checkReady();
            ConfigLoader configProvider = sdk.configProvider;
            sdk.checkReady();
            EventDispatcher eventBus = sdk.eventBus;
            ConsentResolver userStatus = sdk.userStatus;
            sdk.checkReady();
            // Using the parent as scope returns the parent's instance, which already holds
            // selectedVendor and the switch states.
            model = (VendorsViewModel) ViewModelFactory
                    .forVendorsViewModel(configProvider, eventBus, userStatus, sdk.vendorsState)
                    .getFromFragment(parentFragment);
            sdk.checkReady();
            // The shown-vendors event fires only after the model is obtained.
            sdk.apiEvents.triggerUIActionShownVendorsEvent();
        } catch (DidomiNotReadyException e) {
            // Not ready: log a warning and close instead of showing an empty sheet.
            AppLog.warning("Trying to create fragment when SDK is not ready; abort.");
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The bottom sheet container exists only once the dialog is shown, so the lookup waits for
        // the show callback.
        dialog.setOnShowListener(dialogInterface -> {
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(
                    com.google.android.material.R.id.design_bottom_sheet);
            // If the material container id is not found, the sheet keeps its default behavior.
            if (bottomSheet == null) {
                return;
            }
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            // Forcing the expanded state opens the whole sheet rather than a partial peek height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_vendor_detail, container, false); // Map the UI controls
        RMTristateSwitch consentSwitch =
                (RMTristateSwitch) view.findViewById(ResourceIds.vendor_consent_dataprocessing_switch);
        // A null consent state leaves the switch at its layout default.
        Integer consentState = model.consentStates.getValue();
        if (consentState != null) {
            consentSwitch.setState(consentState);
        }
        // The observer is attached after setState, so restoring the stored state does not fire the
        // listener.
        consentSwitch.addSwitchObserver(new PurposeTristateListener(this));
        RMTristateSwitch legIntSwitch =
                (RMTristateSwitch) view.findViewById(ResourceIds.vendor_li_dataprocessing_switch);
        // When isIabEnabled is false the legitimate-interest switch is hidden; its observer is
        // still attached below.
        if (!model.isIabEnabled()) {
            legIntSwitch.setVisibility(View.GONE);
        } else {
            Integer legIntState = model.legIntStates.getValue();
            if (legIntState != null) {
                legIntSwitch.setState(legIntState);
            }
        }
        legIntSwitch.addSwitchObserver(new LegIntTristateListener(this));
        TextView titleView = (TextView) view.findViewById(ResourceIds.vendor_title);
        // The selected vendor should have already been set when opening this view
        Vendor vendor = model.selectedVendor.getValue();
        // With no selected vendor the sheet logs, closes, and returns the unfilled view.
        if (vendor == null) {
            AppLog.error("Vendor not initialized, abort");
            dismiss();
            return view;
        }
        titleView.setText(vendor.getName());
        // The header text comes from resolveAppName using the config and languages helpers held by
        // the model.
        AppHeaderKt.applyAppHeader(view,
                AppHeaderKt.resolveAppName(model.configRepository, model.languagesHelper));
        View consentHeader = view.findViewById(ResourceIds.vendor_consent_dataprocessing_header);
        TextView consentTitle = (TextView) view.findViewById(ResourceIds.vendor_consent_dataprocessing_title);
        TextView consentList = (TextView) view.findViewById(ResourceIds.vendor_consent_dataprocessing_list);
        List<Purpose> consentDataProcessings = model.getConsentDataProcessings(vendor);
        // Null means the vendor has no consent processings; a non-null array always holds two
        // entries, the title text and then the formatted list.
        String[] consentItems = consentDataProcessings.size() == 0 ? null : new String[]{
                model.getConsentText(),
                DataProcessingsFormatterKt.formatDataProcessings(model.languagesHelper, consentDataProcessings)
        };
        // With no consent processings, isIabEnabled true hides the whole header, while false keeps
        // the consent text as a plain title; either way the list and separator are hidden.
        if (consentItems == null || consentItems.length != 2) {
            if (model.isIabEnabled()) {
                // Remove the header if we are in TCF mode
                consentHeader.setVisibility(View.GONE);
            } else {
                // If we are not in TCF mode show the consent in a non bulleted list
                consentTitle.setText(model.getConsentText());
            }
            consentList.setVisibility(View.GONE);
            view.findViewById(ResourceIds.vendor_consent_separator).setVisibility(View.GONE);
        } else {
            consentTitle.setText(consentItems[0]);
            consentList.setText(consentItems[1]);
        }
        View liHeader = view.findViewById(ResourceIds.vendor_li_dataprocessing_header);
        TextView liTitle = (TextView) view.findViewById(ResourceIds.vendor_li_dataprocessing_title);
        TextView liList = (TextView) view.findViewById(ResourceIds.vendor_li_dataprocessing_list);
        // Same pattern as the consent section, but an empty result hides the legitimate-interest
        // header, list and separator with no mode check.
        List<Purpose> requiredDataProcessings = model.getRequiredDataProcessings(vendor);
        String[] requiredItems = requiredDataProcessings.size() == 0 ? null : new String[]{
                model.getLegIntText(),
                DataProcessingsFormatterKt.formatDataProcessings(model.languagesHelper, requiredDataProcessings)
        };
        if (requiredItems == null || requiredItems.length != 2) {
            liHeader.setVisibility(View.GONE);
            liList.setVisibility(View.GONE);
            view.findViewById(ResourceIds.vendor_li_separator).setVisibility(View.GONE);
        } else {
            liTitle.setText(requiredItems[0]);
            liList.setText(requiredItems[1]);
        }

        // Add additional disclosures
        TextView additionalTitle =
                (TextView) view.findViewById(ResourceIds.vendor_additional_dataprocessing_title);
        TextView additionalList = (TextView) view.findViewById(ResourceIds.vendor_additional_dataprocessing_list);
        // The additional section is gated by hasStorageDisclosures, while its list text comes from
        // getVendorFeatures.
        if (!model.hasStorageDisclosures(vendor)) {
            additionalTitle.setVisibility(View.GONE);
            additionalList.setVisibility(View.GONE);
            view.findViewById(ResourceIds.vendor_additional_dataprocessing_separator)
                    .setVisibility(View.GONE);
        } else {
            additionalTitle.setText(model.getAdditionalDataProcessingText());
            Set<TypedItem> vendorDisclosures =
                    model.vendorRepository.getVendorFeatures(vendor);
            additionalList.setText(
                    DataProcessingsFormatterKt.formatDataProcessings(model.languagesHelper, vendorDisclosures));
        }

        // Essential purposes
        TextView essentialPurposesTitle = (TextView) view.findViewById(ResourceIds.vendor_essential_purposes_title);
        TextView essentialPurposesList = (TextView) view.findViewById(ResourceIds.vendor_essential_purposes_list);
        // The essential section is shown when getLegIntPurposes is non-empty, while its list comes
        // from getVendorPurposes.
        boolean showEssentialPurpose = !vendor.getLegIntPurposes().isEmpty();
        if (!showEssentialPurpose) {
            essentialPurposesTitle.setVisibility(View.GONE);
            essentialPurposesList.setVisibility(View.GONE);
            view.findViewById(ResourceIds.vendor_essential_purposes_separator)
                    .setVisibility(View.GONE);
        } else {
            essentialPurposesTitle.setText(model.getRequiredDataProcessingText());
            Set<Purpose> essentialLegitimateInterests =
                    model.vendorRepository.getVendorPurposes(vendor);
            essentialPurposesList.setText(
                    DataProcessingsFormatterKt.formatDataProcessings(model.languagesHelper, essentialLegitimateInterests));
        }

        // Set privacy policy disclaimer
        TextView policyDisclaimer = (TextView) view.findViewById(ResourceIds.vendor_privacy_policy_disclaimer);
        // The disclaimer is parsed as HTML, and LinkMovementMethod makes its links respond to
        // taps.
        policyDisclaimer.setText(Html.fromHtml(model.getVendorDisclaimer(vendor)));
        policyDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        // Link color is overridden only when hasLinks is set; otherwise the theme color stays.
        if (model.hasLinks) {
            policyDisclaimer.setLinkTextColor(model.linkColor);
        }

        // Set cookies disclosure texts
        TextView cookiesSectionTitle = (TextView) view.findViewById(ResourceIds.vendor_cookies_section_title);
        TextView cookiesSectionDisclaimer =
                (TextView) view.findViewById(ResourceIds.vendor_cookies_section_disclaimer);
        // The cookies section appears when the vendor has an expiration value or isConsentGiven is
        // true; with neither, title and text are hidden.
        boolean hasCookieDurationOrConsent =
                vendor.getExpiration() != null || vendor.isConsentGiven();
        if (hasCookieDurationOrConsent) {
            TextResolver languagesHelper = model.languagesHelper;
            cookiesSectionTitle.setText(
                    languagesHelper.lookupResourceText("device_storage", languagesHelper.languageCode, null));
            // {vendorName} is always supplied, and {humanizedStorageDuration} only for a positive
            // duration.
            HashMap<String, String> replacements = new HashMap<>();
            replacements.put("{vendorName}", vendor.getName());
            Long cookieDuration = vendor.getExpiration();
            String cookiesStorageTypeText = null;
            // The other-means text is appended after the duration text, or stands alone when there
            // is no expiration.
            if (vendor.isConsentGiven()) {
                cookiesStorageTypeText = model.languagesHelper.translate("other_means_of_storage");
            }
            if (cookieDuration != null) {
                String durationText;
                // For example, 3600 gives the humanized vendor_storage_duration text plus a
                // period, while 0 or a negative value gives the browsing-session text with no
                // period added.
                if (cookieDuration > 0L) {
                    replacements.put("{humanizedStorageDuration}",
                            DurationFormatter.humanize(model.languagesHelper, cookieDuration));
                    durationText = model.languagesHelper.lookupResourceText("vendor_storage_duration", model.languagesHelper.languageCode, replacements) + ".";
                } else {
                    durationText = model.languagesHelper.lookupResourceText("browsing_session_storage_duration", model.languagesHelper.languageCode, replacements);
                }
                // With both parts, for example duration text D and other-means text O, the result
                // is "D O"; with a duration only, it is just D.
                cookiesStorageTypeText = cookiesStorageTypeText != null
                        ? String.format("%s %s", durationText, cookiesStorageTypeText)
                        : durationText;
            }
            cookiesSectionDisclaimer.setText(cookiesStorageTypeText);
        } else {
            cookiesSectionTitle.setVisibility(View.GONE);
            cookiesSectionDisclaimer.setVisibility(View.GONE);
        } // If already loaded, set disclaimer and stop
        // A true saveRequested value means the disclosures were already loaded, so the list is
        // built at once and no loader or observer is used.
        Boolean saveRequested = model.saveRequested.getValue();
        if (saveRequested != null && saveRequested) {
            showDeviceStorageDisclosures(view, vendor);
        } else {
            // Display loader
            loader = (ProgressBar) view.findViewById(ResourceIds.vendor_device_storage_disclosures_loader);
            loader.setVisibility(View.VISIBLE); // Create a new observer waiting for the result of the task below
            // The observer ignores the emitted value and rebuilds the list on every change of
            // saveRequested.
            Observer<Boolean> observer = deviceStorageObserver =
                    loaded -> showDeviceStorageDisclosures(view, vendor);
            // The observer is bound to this fragment's lifecycle, so callbacks arrive only while
            // the fragment is at least started.
            model.saveRequested.observe(this, observer); // Start the new task
            // The loader is handed the shared model and the vendor; its result is picked up
            // through the saveRequested observer above.
            TaskExecutor.getInstance().executor.execute(new DeviceStorageLoader(model, vendor));
        } // Wire up the buttons
        ImageButton closeButton = (ImageButton) view.findViewById(ResourceIds.button_preferences_close);
        closeButton.setOnClickListener(closeClickListener);
        return view;
    }

    @Override
    public void onDestroy() { // Remove observer
        // model is null when onCreate returned early, and the observer is null when disclosures
        // were already loaded, so either case skips removal.
        if (model != null && deviceStorageObserver != null) {
            model.saveRequested.removeObserver(deviceStorageObserver);
            deviceStorageObserver = null;
        }
        super.onDestroy();
    }
}
