/*
 * Backs the vendor preferences screen with a name-sorted copy of the resolver's vendors, values
 * derived from the theme, and per-vendor selections held in four shared sets. Its update methods
 * move a vendor between those sets for a state of 0, 1 or 2 and dispatch NoticeEvent or
 * WarningEvent. refreshVendorState turns set membership back into the consentStates and
 * legIntStates LiveData. Whether a vendor enters the consent sets or the leg-int sets depends on
 * whether IAB version 2 is configured.
 */
package app.consent.ui2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;

import consent.ui.DidomiNotReadyException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import consent.ui.ConsentResolver;
import consent.ui.ConsentSdk;
import consent.ui.Purpose;
import consent.ui.TextResolver;
import consent.ui.Vendor;
import consent.config.DidomiConfig;
import consent.config.ConfigLoader;
import consent.event.DialogErrorEvent;
import consent.event.EventDispatcher;
import consent.event.NoticeEvent;
import consent.event.VendorListV2Event;
import consent.event.WarningEvent;

public class VendorsViewModel extends ViewModel {
    public ConfigLoader configRepository;
    public ConsentResolver vendorRepository;
    public EventDispatcher eventSender;
    public TextResolver languagesHelper;

    /**
     * Defaults to the shared singleton, so selections made here persist and are seen by every
     * other instance that keeps this default.
     */
    public VendorSelectionState selectionState = VendorSelectionState.INSTANCE;

    public List<Vendor> vendors;
    public MutableLiveData<Vendor> selectedVendor = new MutableLiveData<>();

    public int consentCount;
    public GradientDrawable iconBackground;
    public int iconSize;

    public int linkColor;
    public boolean hasLinks;
    public boolean showIabDisclaimer;

    // true while refreshVendorState() posts the new states
    public boolean updatingState = false;

    /**
     * Hold the last states computed by refreshVendorState (0 opt-out, 1 neutral, 2 opt-in) for the
     * vendor passed to it.
     */
    public MutableLiveData<Integer> consentStates = new MutableLiveData();
    public MutableLiveData<Integer> legIntStates = new MutableLiveData();

    public MutableLiveData<Boolean> saveRequested = new MutableLiveData();
    /**
     * Null until areAllVendorsSelected first runs; after that it holds that result and is reused
     * as long as it stays non-null.
     */
    public Boolean allSelectedCache;

    public VendorsViewModel(ConfigLoader configRepository,
            EventDispatcher eventSender,
            ConsentResolver vendorRepository,
            TextResolver languagesHelper) {
        this.configRepository = configRepository;
        this.vendorRepository = vendorRepository;
        this.eventSender = eventSender;
        this.languagesHelper = languagesHelper;

        // Sorting a fresh ArrayList, by name and ignoring case, leaves the resolver's own
        // collection in its original order.
        vendors = new ArrayList<>(this.vendorRepository.vendors);
        Collections.sort(vendors, VendorNameComparator.INSTANCE);

        DidomiConfig.ThemeSettings appThemeConfiguration = configRepository.config.getTheme();

        consentCount = ads.interstitial.adapters.CoroutineUtils.getThemeColor(appThemeConfiguration);
        iconBackground = ads.interstitial.adapters.CoroutineUtils.createButtonBackground(appThemeConfiguration.getButtons().getHighlightButtons(), ads.interstitial.adapters.CoroutineUtils.getButtonStyle(appThemeConfiguration));
        iconSize = ads.interstitial.adapters.CoroutineUtils.getStrokeWidth(appThemeConfiguration);
        linkColor = Color.parseColor(appThemeConfiguration.getLinkColor());
        hasLinks = (appThemeConfiguration.getLinkColor()) != null ? true : false;
        // showIabDisclaimer follows the IAB isEnabled flag, whereas isIabEnabled asks for version
        // 2.
        showIabDisclaimer = configRepository.config.getApp().getVendors().getIab().isEnabled();
    }


    public Spanned getPolicyText() {
        DidomiConfig.PreferencesSettings.PreferencesContent preferencesLabels = configRepository.config.getPreferences().getContent();
        String textVendors = languagesHelper.getLocalizedValue(preferencesLabels.getTextVendors());
        return Html.fromHtml(textVendors);
    }



    /**
     * Moves a vendor within the consent pair of sets. 0 puts it in legIntVendors and dispatches
     * NoticeEvent; 1 removes it from both sets with no event; 2 puts it in consentVendors and
     * dispatches WarningEvent. Any other value changes nothing.
     */
    public void updateConsent(Vendor vendor, int newState) {
        switch (newState) {
            case 0:
                selectionState.consentVendors.remove(vendor);
                selectionState.legIntVendors.add(vendor);

                NoticeEvent event = new NoticeEvent(vendor.getId());
                eventSender.dispatch(event);
                break;
            case 1:
                selectionState.consentVendors.remove(vendor);
                selectionState.legIntVendors.remove(vendor);
                break;
            case 2:
                selectionState.consentVendors.add(vendor);
                selectionState.legIntVendors.remove(vendor);

                WarningEvent we = new WarningEvent(vendor.getId());
                eventSender.dispatch(we);
                break;
        }
    }

    /**
     * Same pattern for the leg-int pair: 0 moves the vendor to requiredVendors with a NoticeEvent,
     * and 2 moves it to additionalVendors with a WarningEvent. There is no case 1, so a neutral
     * request changes nothing.
     */
    public void updateLegInt(Vendor vendor, int newState) {
        switch (newState) {
            case 0:
                selectionState.additionalVendors.remove(vendor);
                selectionState.requiredVendors.add(vendor);

                NoticeEvent event = new NoticeEvent(vendor.getId());
                eventSender.dispatch(event);
                break;
            case 2:
                selectionState.requiredVendors.remove(vendor);
                selectionState.additionalVendors.add(vendor);

                WarningEvent we = new WarningEvent(vendor.getId());
                eventSender.dispatch(we);
                break;
        }
    }

    public static final int STATE_OPT_OUT = 0;
    public static final int STATE_NETURAL = 1;
    public static final int STATE_OPT_IN = 2;

    /**
     * Publishes the states with setValue, so it must run on the main thread. Observers are called
     * inside each setValue while updatingState is true, so they can tell that the change came from
     * here.
     */
    public void refreshVendorState(Vendor vendor) {
        updatingState = true;
        // The leg-int state is only ever 0 or 2: 0 when the vendor is in requiredVendors, and 2
        // otherwise, including for vendors in neither set.
        Integer legIntState = selectionState.requiredVendors.contains(vendor) ? STATE_OPT_OUT : STATE_OPT_IN;
        legIntStates.setValue(legIntState);

        Integer consentState;
        // legIntVendors is checked first, so a vendor in both consent sets reads as 0, and a
        // vendor in neither reads as 1.
        if (selectionState.legIntVendors.contains(vendor)) {
            consentState = STATE_OPT_OUT;
        } else if(selectionState.consentVendors.contains(vendor)) {
            consentState = STATE_OPT_IN;
        } else {
            consentState = STATE_NETURAL;
        }
        consentStates.setValue(consentState);

        updatingState = false;
    }

    /**
     * Dispatches DialogErrorEvent for 0 or VendorListV2Event for 2 without touching the selection
     * sets. It then fires the vendor-changed event every time, including for 1.
     */
    public void updateAllVendors(int newState) {
        switch (newState) {
            case 0:
                eventSender.dispatch(new DialogErrorEvent());
                break;
            case 2:
                eventSender.dispatch(new VendorListV2Event());
                break;
        }
        notifyVendorChanged();
    }

    /**
     * Applies one state to both pairs of sets, each pair only when the vendor has that kind of
     * processing. 0 opts out of both and dispatches a NoticeEvent. 2 opts into both and dispatches
     * a WarningEvent, even if neither pair applied.
     */
    public void updateVendorState(Vendor vri, int newState) {
        switch (newState) {
            case 0:
                if (hasConsentDataProcessing(vri)) {
                    selectionState.consentVendors.remove(vri);
                    selectionState.legIntVendors.add(vri);
                }
                if (hasLegIntDataProcessing(vri)) {
                    selectionState.additionalVendors.remove(vri);
                    selectionState.requiredVendors.add(vri);
                }

                NoticeEvent event = new NoticeEvent(vri.getId());
                eventSender.dispatch(event);
                break;
            // For 1, consent becomes neutral but leg-int goes to additionalVendors, just as for 2.
            // WarningEvent fires only when the vendor has no consent processing: with IAB v2 on, a
            // vendor with no purposes but some consented vendors gets it.
            case 1:
                boolean statusUpdated = false;
                if (hasConsentDataProcessing(vri)) {
                    statusUpdated = true;
                    selectionState.consentVendors.remove(vri);
                    selectionState.legIntVendors.remove(vri);
                }
                if (hasLegIntDataProcessing(vri)) {
                    selectionState.requiredVendors.remove(vri);
                    selectionState.additionalVendors.add(vri);

                    if (!statusUpdated) {
                        WarningEvent be = new WarningEvent(vri.getId());
                        eventSender.dispatch(be);
                    }
                }
                break;
            case 2:
                if (hasConsentDataProcessing(vri)) {
                    selectionState.consentVendors.add(vri);
                    selectionState.legIntVendors.remove(vri);
                }
                if (hasLegIntDataProcessing(vri)) {
                    selectionState.requiredVendors.remove(vri);
                    selectionState.additionalVendors.add(vri);
                }

                WarningEvent we = new WarningEvent(vri.getId());
                eventSender.dispatch(we);
                break;
        }
    }

    /**
     * If checkReady throws because the SDK is not ready, the stack trace is printed and no event
     * is sent.
     */
    public void notifyVendorChanged() {
        try {
            ConsentSdk sdk = ConsentSdk.getInstance();
            sdk.checkReady();
            sdk.apiEvents.triggerUIActionVendorChangedEvent();
        } catch (DidomiNotReadyException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores true as soon as any vendor has data processing, and false for an empty list, then
     * returns the cached value on later calls.
     */
    public boolean areAllVendorsSelected() {
        if (allSelectedCache == null) {
            allSelectedCache = false;
            for (Vendor vendor : vendors) {
                if (hasDataProcessings(vendor)) {
                    allSelectedCache = true;
                    break;
                }
            }
        }
        return allSelectedCache;
    }

    /**
     * True for every vendor when IAB version 2 is not configured; otherwise true only when the
     * vendor lists at least one purpose.
     */
    public boolean hasConsentDataProcessing(Vendor vendor) {
        return !isIabEnabled() || !vendor.getPurposes().isEmpty();
    }

    /**
     * Can be true only with IAB version 2 configured, and then only when getConsentedVendors is
     * non-empty.
     */
    public boolean hasLegIntDataProcessing(Vendor vri) {
        return isIabEnabled() && !vri.getConsentedVendors().isEmpty();
    }

    public boolean hasDataProcessings(Vendor vendor) {
        return hasConsentDataProcessing(vendor) || hasLegIntDataProcessing(vendor);
    }

    /**
     * False whenever isTcfV2Enabled is off; otherwise true when the resolver returns a non-empty
     * feature set for the vendor.
     */
    public boolean hasStorageDisclosures(Vendor vendor) {
        boolean isTcfV2Enabled = configRepository.isTcfV2Enabled();

        if (!isTcfV2Enabled) {
            return false;
        }

        HashSet featureMap = (HashSet) vendorRepository.getVendorFeatures(vendor);
        return featureMap.size() > 0;
    }

    public boolean isIabEnabled() {
        return configRepository.config.getApp().getVendors().getIab().hasVersion(2);
    }

    /**
     * Empties all four sets, then refills them. Consent-capable vendors go to legIntVendors for 0,
     * to consentVendors for 2, and to neither for 1. Leg-int vendors go to requiredVendors for 0
     * and to additionalVendors for any other value, including 1.
     */
    public void resetVendorStates(int newState) {
        selectionState.consentVendors.clear();
        selectionState.legIntVendors.clear();
        selectionState.additionalVendors.clear();
        selectionState.requiredVendors.clear();
        for (Vendor vendor : vendors) {
            if (hasConsentDataProcessing(vendor)) {
                switch (newState) {
                    case 0:
                        selectionState.legIntVendors.add(vendor);
                        break;
                    case 2:
                        selectionState.consentVendors.add(vendor);
                        break;
                }
            }

            if (hasLegIntDataProcessing(vendor)) {
                switch (newState) {
                    case 0:
                        selectionState.requiredVendors.add(vendor);
                        break;
                    default:
                        selectionState.additionalVendors.add(vendor);
                        break;
                }
            }
        }
    }

    /**
     * True only if every consent-capable vendor is in consentVendors and no leg-int vendor is in
     * requiredVendors. A leg-int vendor in neither leg-int set still passes, and an empty list
     * gives true.
     */
    public boolean allVendorsSelected() {
        for (Vendor vendor : vendors) {
            if ((hasConsentDataProcessing(vendor) && !selectionState.consentVendors.contains(vendor)) || (hasLegIntDataProcessing(vendor) && selectionState.requiredVendors.contains(vendor))) {
                return false;
            }
        }
        return true;
    }

    public String getAdditionalDataProcessingText() {
        return languagesHelper.lookupResourceText("additional_data_processing", languagesHelper.languageCode, null);
    }

    public String getConsentText() {
        return languagesHelper.lookupResourceText("data_processing_based_consent", languagesHelper.languageCode, null);
    }

    /**
     * Maps the vendor's purpose IDs to Purpose objects in list order, dropping any ID that
     * purposeMap lacks.
     */
    public List<Purpose> getConsentDataProcessings(Vendor vendor) {
        ArrayList<Purpose> purposes = new ArrayList<>();
        for (String purposeId : vendor.getPurposes()) {
            Purpose purpose = vendorRepository.purposeMap.get(purposeId);
            if (purpose != null) {
                purposes.add(purpose);
            }
        }
        return purposes;
    }

    public String getRequiredDataProcessingText() {
        return languagesHelper.lookupResourceText("required_data_processing", languagesHelper.languageCode, null);
    }

    /**
     * Same lookup as getConsentDataProcessings, but over the getConsentedVendors IDs, resolved in
     * the same purposeMap.
     */
    public List<Purpose> getRequiredDataProcessings(Vendor vendor) {
        ArrayList<Purpose> specialPurposes = new ArrayList<Purpose>();
        for (String specialPurposeId : vendor.getConsentedVendors()) {
            Purpose specialPurpose = vendorRepository.purposeMap.get(specialPurposeId);
            if (specialPurpose != null) {
                specialPurposes.add(specialPurpose);
            }
        }
        return specialPurposes;
    }

    public String getLegIntText() {
        return languagesHelper.lookupResourceText("data_processing_based_legitimate_interest", languagesHelper.languageCode, null);
    }

    /**
     * Fills {name} and {policyUrl} from getName and getCategory, adds {IABPolicyUrl} only when the
     * iab key is chosen, and resolves the key in the current language.
     */
    public String getVendorDisclaimer(Vendor vendor) {
        // Use the IAB disclaimer only when the vendor is enabled and the IAB disclaimer is configured
        boolean showIAB = vendor.isEnabled() && showIabDisclaimer;
        String key = showIAB ? "iab_vendor_disclaimer" : "non_iab_vendor_disclaimer";


        HashMap<String,String> replacements = new HashMap();
        replacements.put("{name}", vendor.getName());
        replacements.put("{policyUrl}", vendor.getCategory());
        if (showIAB) {
            replacements.put("{IABPolicyUrl}", "https://iabeurope.eu/transparency-consent-framework/");
        }

        return languagesHelper.lookupResourceText(key, languagesHelper.languageCode, replacements);
    }
}
