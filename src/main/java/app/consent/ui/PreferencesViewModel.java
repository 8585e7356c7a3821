/*
 * Backs the consent preferences screen. The constructor uses the stored consent token and the
 * active purposes to seed four purpose sets: consent enabled/disabled, and legitimate-interest
 * enabledSet/disabledSet. With TCF v2 it also seeds the shared vendor selection, and it derives
 * theme colors. Toggle methods move a purpose between paired sets. agreeToAll, disagreeToAll and
 * savePreferences first settle the vendor sets and then call updateConsent, which hands all eight
 * sets to ConsentSdk.saveConsent. They then dispatch an event, hide the notice and dismiss the
 * preferences fragment. The visibility checks compare set sizes against purposes, consentPurposes
 * and legIntPurposes.
 */
package app.consent.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import consent.ui.DidomiNotReadyException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import consent.ui.AppLog;
import consent.ui.ConsentManager;
import consent.ui.ConsentResolver;
import consent.ui.ConsentSdk;
import consent.ui.ConsentToken;
import consent.ui.DeviceInfo;
import consent.ui.Purpose;
import consent.ui.TextResolver;
import consent.ui.Vendor;
import consent.config.DidomiConfig;
import consent.config.ConfigLoader;
import consent.event.DialogShownEvent;
import consent.event.EventDispatcher;
import consent.event.LanguageListEvent;
import consent.event.MessageEvent;
import consent.event.ReadyEvent;
import consent.event.TrackingEvent;
import consent.config.model.TypedItem;
import app.consent.ui2.VendorSelectionState;

/**
 * Holds the choices on the preferences screen. enabledPurposes/disabledPurposes track consent per
 * purpose, enabledSet/disabledSet track legitimate-interest choices (TCF v2 only), and selection
 * holds the vendor sets passed to saveConsent.
 */
public class PreferencesViewModel extends ViewModel {
    public TextResolver textProvider;
    public ConfigLoader config;
    /**
     * Source of the active purposes, the vendors and the TCF v2 purpose splits that the
     * constructor and the reset methods read.
     */
    public ConsentResolver consentStatus;
    public EventDispatcher eventBus;
    /**
     * Holds the stored consent token and exemptIds. The token seeds the purpose sets both in the
     * constructor and in getSortedPurposesFor.
     */
    public ConsentManager consentContext;
    public DeviceInfo colorProvider;

    /**
     * These theme values are computed once in the constructor, and no other method here reassigns
     * them.
     */
    public int accentColor;
    public GradientDrawable buttonBackground;
    public GradientDrawable secondaryButtonBackground;
    public int buttonTextColor;
    public int toggleColor;
    /**
     * Parsed from theme.getLinkColor(), the same value that hasBackground checks for null.
     */
    public int backgroundColor;

    public boolean hasBackground;
    /**
     * getSortedPurposes resets and recomputes this only when categories are configured; otherwise
     * it keeps its previous value.
     */
    public boolean hasIcons;
    public DidomiConfig.ThemeSettings uiTheme;
    /**
     * In TCF v2, consentPurposes holds the purposes asked with consent and legIntPurposes the
     * legitimate-interest purposes.
     */
    public Set<Purpose> purposes;
    /**
     * With TCF v2 this holds only the vendors from getVendorsWithPurposes, otherwise every vendor
     * in consentStatus. The bulk vendor methods copy from this set.
     */
    public Set<Vendor> vendors;
    /**
     * A purpose that is in neither set is undecided. Each toggle method adds the purpose to one
     * set and removes it from the other in the same call, so a purpose changed through them is
     * never in both.
     */
    public Set<Purpose> enabledPurposes;
    public Set<Purpose> disabledPurposes;
    /**
     * These are assigned from consentStatus only with TCF v2. Otherwise they stay the empty sets
     * from the initializer, which isAllDisabled relies on when TCF v2 is off.
     */
    public Set<Purpose> consentPurposes;
    public Set<Purpose> legIntPurposes;
    /**
     * enableLegIntPurpose and disableLegIntPurpose only admit members of legIntPurposes. The reset
     * methods fill these sets from legIntPurposes or leave them empty.
     */
    public Set<Purpose> enabledSet;
    public Set<Purpose> disabledSet;
    /**
     * This stays null unless TCF v2 is on, which is why syncLegIntVendors and disagreeToAll check
     * it for null.
     */
    public Set<Vendor> vendorsWithLegInt;
    /**
     * Starts false; once it is set, isPreferencesVisible returns false.
     */
    public boolean dismissed;
    public boolean isAvailable;
    /**
     * Every instance gets the same VendorSelectionState.INSTANCE object. Vendor choices added here
     * are therefore seen by any other holder of it and are not reset when a new view model is
     * created.
     */
    public VendorSelectionState selection;
    /**
     * Read by hasSelectedCustomPurpose and getSelectedPurposeLegalDescription. The latter
     * dereferences the value without a check, so a value must be set first.
     */
    public MutableLiveData<Purpose> selectedItem;
    /**
     * Both hold 0, 1 or 2 and are written by updatePurposeState. 0 means disabled, 1 partial and 2
     * enabled, the same codes that setPurposeState and setLegitimateState accept.
     */
    public MutableLiveData<Integer> legitimateState;
    public MutableLiveData<Integer> consentState;
    public DidomiConfig uiConfig;

    {
        // The initializer runs before the constructor body. With TCF v2 off, the
        // legitimate-interest sets are therefore empty rather than null, and size checks on them
        // do not throw.
        hasIcons = false;
        dismissed = false;
        isAvailable = false;
        selection = VendorSelectionState.INSTANCE;
        consentPurposes = new HashSet<>();
        legIntPurposes = new HashSet<>();
        enabledSet = new HashSet<>();
        disabledSet = new HashSet<>();
        selectedItem = new MutableLiveData<>();
        legitimateState = new MutableLiveData<>();
        consentState = new MutableLiveData<>();
    }

    /**
     * Has no methods. DetailLinkSpan casts an instance to ModelListener to reach the owning
     * fragment.
     */
    public interface Listener {
    }

    public PreferencesViewModel(ConfigLoader config, EventDispatcher eventBus, ConsentResolver consentStatus, TextResolver textProvider, ConsentManager consentContext, DeviceInfo colorProvider) {
        this.config = config;
        this.eventBus = eventBus;
        this.consentStatus = consentStatus;
        this.textProvider = textProvider;
        this.consentContext = consentContext;
        this.uiConfig = config.config;
        this.colorProvider = colorProvider;

        this.purposes = consentStatus.activePurposes;
        this.vendors = (config.isTcfV2Enabled()) ? consentStatus.getVendorsWithPurposes() : consentStatus.vendors;
        // This must come after purposes is assigned. filterToPurposes keeps only items in purposes
        // and returns an empty set while purposes is null.
        this.enabledPurposes = filterToPurposes(consentContext.token.enabledPurposes.values());
        this.disabledPurposes = filterToPurposes(consentContext.token.disabledPurposes.values());
        // One of the conditions checked by isPreferencesVisible.
        this.isAvailable = this.uiConfig.getPreferences().isEnabled();

        this.consentStatus.getSpecialFeatures();
        this.consentStatus.getFeatures();
        if (config.isTcfV2Enabled()) {
            this.consentPurposes = this.consentStatus.getConsentPurposes();
            this.legIntPurposes = this.consentStatus.getLegIntPurposes();

            ConsentToken token = consentContext.token;
            Map<String, Purpose> enabledLiPurposes = token.enabledLiPurposes;
            // This ends true only when both the enabled and the disabled legitimate-interest maps
            // are null or empty. For example, an empty enabled map and a disabled map holding one
            // purpose give false.
            boolean noLiChoiceStored = enabledLiPurposes == null || enabledLiPurposes.size() == 0;
            Map<String, Purpose> disabledLiPurposes = token.disabledLiPurposes;
            if (noLiChoiceStored && (disabledLiPurposes == null || disabledLiPurposes.size() == 0)) {
                noLiChoiceStored = true;
            } else {
                noLiChoiceStored = false;
            }

            if (noLiChoiceStored) {
                // With no stored choice, every legitimate-interest purpose defaults to enabled,
                // and isUntouched still counts that as untouched.
                this.enabledSet = new HashSet<>(this.legIntPurposes);
                this.disabledSet = new HashSet<>();
            } else {
                this.enabledSet = new HashSet<>();
                this.disabledSet = new HashSet<>();
                // Otherwise the stored disabled purposes decide, and any other member of
                // legIntPurposes lands in enabledSet. Example: legIntPurposes {A, B, C} and stored
                // disabled {B} give enabledSet {A, C} and disabledSet {B}.
                HashSet storedDisabledPurposes = new HashSet(consentContext.token.disabledLiPurposes.values());
                for (Purpose purpose : this.legIntPurposes) {
                    if (storedDisabledPurposes.contains(purpose)) {
                        this.disabledSet.add(purpose);
                    } else {
                        this.enabledSet.add(purpose);
                    }
                }
            }

            this.vendorsWithLegInt = this.consentStatus.getVendorsWithLegInt();
            // Overwrites additionalVendors and requiredVendors on the shared selection with new
            // sets built from the stored legitimate-interest vendors.
            this.selection.additionalVendors = new HashSet(consentContext.token.enabledLiVendors.values());
            this.selection.requiredVendors = new HashSet(consentContext.token.disabledLiVendors.values());
        }

        DidomiConfig.ThemeSettings theme = config.config.getTheme();
        this.uiTheme = theme;

        this.accentColor = ads.interstitial.adapters.CoroutineUtils.getThemeColor(theme);
        // A local highlight-button color, used only for buttonBackground and separate from the
        // backgroundColor field set further down.
        int backgroundColor = parseBackgroundColor(theme);

        this.buttonBackground = ads.interstitial.adapters.CoroutineUtils.createButtonBackground(theme.getButtons().getHighlightButtons(), backgroundColor);
        this.secondaryButtonBackground = ads.interstitial.adapters.CoroutineUtils.createSecondaryBackground(theme);

        DidomiConfig.ThemeSettings.ThemeButtons.ButtonStyle highlightButtons = theme.getButtons().getHighlightButtons();
        // Falls back to black when the highlight button has no text color.
        this.buttonTextColor = Color.parseColor((highlightButtons.getTextColor() != null) ? highlightButtons.getTextColor() : "#000000");

        this.toggleColor = ads.interstitial.adapters.CoroutineUtils.getCornerRadius(theme);
        this.backgroundColor = Color.parseColor(theme.getLinkColor());

        // True when the theme defines a link color.
        this.hasBackground = (theme.getLinkColor() != null);
    }

    public int parseBackgroundColor(DidomiConfig.ThemeSettings theme) {
        String backgroundColor = theme.getButtons().getHighlightButtons().getBackgroundColor();
        // With no highlight background color this returns Color.alpha(1), which is 1 >>> 24 = 0, a
        // fully transparent color value.
        return (backgroundColor != null) ? Color.parseColor(backgroundColor) : Color.alpha(1);
    }

    public boolean isUntouched() {
        // With TCF v2, the legitimate-interest sets still count as untouched at either default:
        // empty, or all of legIntPurposes enabled as the constructor seeds them. Example: 3
        // legitimate-interest purposes with enabledSet size 3 and an empty disabledSet are
        // untouched, but disabling one gives false.
        return this.config.isTcfV2Enabled() ? (
            this.enabledPurposes.size() == 0
            && this.disabledPurposes.size() == 0
            && (this.enabledSet.size() == 0 || this.enabledSet.size() == this.legIntPurposes.size())
            && this.disabledSet.size() == 0
        ) : (this.enabledPurposes.size() == 0 && this.disabledPurposes.size() == 0);
    }

    /**
     * Exempt ids count as decided. Example without TCF v2: 3 enabled + 1 disabled + 1 exempt
     * against 5 purposes gives true. The counts are summed, so an item that is both exempt and
     * chosen counts twice.
     */
    public boolean isAllChoicesMade() {
        // With TCF v2 both halves must match. Consent choices plus exempt ids must equal
        // consentPurposes, and enabledSet plus disabledSet must equal legIntPurposes. Example: 4
        // consent purposes with 2 enabled, 1 disabled and 1 exempt, plus 2 legitimate-interest
        // purposes with 1 in each set, give true.
        return this.config.isTcfV2Enabled() ? (
            this.enabledPurposes.size() + this.disabledPurposes.size() + this.consentContext.exemptIds.size()
                == this.consentPurposes.size()
                && this.enabledSet.size() + this.disabledSet.size() == this.legIntPurposes.size()
        ) : this.enabledPurposes.size()
            + this.disabledPurposes.size()
            + this.consentContext.exemptIds.size()
            == purposes.size();
    }

    public String getAgreeAllLabel() {
        return this.textProvider.resolveText(this.config.config.getPreferences().getContent().getAgreeToAll(), "agree_to_all_5b7ca45d");
    }

    public String getPreferencesText() {
        return this.textProvider.resolveText(this.config.config.getPreferences().getContent().getText(), "preferences_message");
    }

    public String getDisagreeAllLabel() {
        return this.textProvider.resolveText(this.config.config.getPreferences().getContent().getDisagreeToAll(), "disagree_to_all_c0355616");
    }

    public String getSaveLabel() {
        return this.textProvider.resolveText(this.config.config.getPreferences().getContent().getSave(), "save_11a80ec3");
    }

    public boolean isOptionEnabled() {
        return this.config.config.getPreferences().isEnabled();
    }

    public String getViewPartnersLabel() {
        // toUpperCase() with no argument uses the device's default locale, so the result can
        // differ between locales.
        return this.textProvider.lookupResourceText("view_our_partners", this.textProvider.languageCode, null).toUpperCase();
    }

    /**
     * The order of steps matters because updateConsent must see the final sets. If updateConsent
     * throws, the event, hiding the notice and dismissing the fragment are all skipped, since they
     * sit inside the same try.
     */
    public void agreeToAll() {
        try {
            HashSet vendorSet = new HashSet(this.vendors);
            // Vendors already in legIntVendors are left out, so this step never puts a vendor into
            // both consentVendors and legIntVendors.
            vendorSet.removeAll(this.selection.legIntVendors);
            this.selection.consentVendors.addAll(vendorSet);
            syncLegIntVendors();

            if (this.config.isTcfV2Enabled()) {
                // With TCF v2 only the consent purposes are enabled here. resetOptSets re-enables
                // the legitimate-interest purposes just after.
                this.enabledPurposes = new HashSet(this.consentStatus.getConsentPurposes());
            } else {
                this.enabledPurposes = new HashSet(this.purposes);
            }
            this.disabledPurposes = new HashSet<>();
            resetOptSets();
            updateConsent();
            this.eventBus.dispatch(new LanguageListEvent());
            syncDidomi();
            hidePreferences();
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }
    }

    public void disagreeToAll() {
        try {
            // Vendors already in consentVendors stay there and are not added to legIntVendors, so
            // earlier acceptances survive disagreeing to all.
            HashSet vendorSet = new HashSet(this.vendors);
            vendorSet.removeAll(this.selection.consentVendors);
            this.selection.legIntVendors.addAll(vendorSet);

            // This mirrors syncLegIntVendors. A legitimate-interest vendor goes to requiredVendors
            // unless it is already in additionalVendors.
            if (this.vendorsWithLegInt != null) {
                for (Vendor vendor : this.vendorsWithLegInt) {
                    if (!this.selection.additionalVendors.contains(vendor)) {
                        this.selection.requiredVendors.add(vendor);
                    }
                }
            }
            this.enabledPurposes = new HashSet<>();
            if (this.config.isTcfV2Enabled()) {
                // Every consent purpose is disabled here with no exemption filtering, unlike in
                // resetPurposes.
                this.disabledPurposes = new HashSet<>(this.consentStatus.getConsentPurposes());
            } else {
                this.disabledPurposes = new HashSet<>(this.purposes);
            }
            // This must come before updateConsent so that the all-disabled legitimate-interest
            // sets are the ones saved.
            disableAllLegitimate();
            updateConsent();
            this.eventBus.dispatch(new DialogShownEvent());
            syncDidomi();
            hidePreferences();
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same vendor step that agreeToAll starts with, but without syncing
     * legitimate-interest vendors or saving.
     */
    public void acceptAllVendors() {
        HashSet vendorSet = new HashSet(this.vendors);
        vendorSet.removeAll(this.selection.legIntVendors);
        this.selection.consentVendors.addAll(vendorSet);
    }

    /**
     * Mirrors acceptAllVendors: vendors already in consentVendors are not added to legIntVendors.
     */
    public void disableAllVendors() {
        HashSet vendorSet = new HashSet(this.vendors);
        vendorSet.removeAll(this.selection.consentVendors);
        this.selection.legIntVendors.addAll(vendorSet);
    }

    public void savePreferences() {
        try {
            // If every purpose and legitimate-interest purpose is disabled, all vendors are
            // refused. If any consent or legitimate-interest purpose is enabled, all vendors are
            // accepted. When nothing is enabled but some purpose is undecided, the vendor sets
            // stay as they are.
            if (isAllDisabled()) {
                disableAllVendors();
            } else if (!(this.enabledPurposes.size() == 0 && this.enabledSet.size() == 0)) {
                acceptAllVendors();
            }
            // This runs in every branch, so legitimate-interest vendors that are not in
            // requiredVendors are added to additionalVendors even after disableAllVendors.
            syncLegIntVendors();
            updateConsent();
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Unlike in agreeToAll and disagreeToAll, these steps run after the try. The event is
        // dispatched and the screens are hidden even when saving threw.
        this.eventBus.dispatch(new ReadyEvent());
        syncDidomi();
        hidePreferences();
    }

    public void updatePurposeState(Purpose purpose) {
        Integer newConsentState;
        // consentState comes from the legitimate-interest disabledSet. Anything not in that set
        // reads as 2, including a purpose without legitimate interest.
        if (this.disabledSet.contains(purpose)) {
            newConsentState = 0 /* DISABLED */;
        } else {
            newConsentState = 2 /* ENABLED */;
        }
        this.consentState.setValue(newConsentState);

        Integer newLegitimateState;
        // legitimateState comes from the consent sets. It is the only one of the two that can be
        // 1, which happens when the purpose is in neither set.
        if (this.disabledPurposes.contains(purpose)) {
            newLegitimateState = 0 /* DISABLED */;            
        } else if (this.enabledPurposes.contains(purpose)) {
            newLegitimateState = 2 /* ENABLED */;
        } else {
            newLegitimateState = 1 /* PARTIAL */;                                
        }
        this.legitimateState.setValue(newLegitimateState);
    }

    public void setPurposeState(Purpose purpose, int state) {
        // State 1 clears the purpose from both sets without dispatching an event. Any value other
        // than 0, 1 or 2 changes nothing.
        if (state == 0 /* DISABLED */) {
            this.enabledPurposes.remove(purpose);
            this.disabledPurposes.add(purpose);
            this.eventBus.dispatch(new MessageEvent(purpose.getId()));
        } else if (state == 1 /* PARTIAL */) {
            this.enabledPurposes.remove(purpose);
            this.disabledPurposes.remove(purpose);
        } else if (state == 2 /* ENABLED */) {
            this.enabledPurposes.add(purpose);
            this.disabledPurposes.remove(purpose);
            this.eventBus.dispatch(new TrackingEvent(purpose.getId()));
        }
    }

    /**
     * Only 0 and 2 act. The event is dispatched even when TCF v2 is off or the purpose is not in
     * legIntPurposes, in which case the sets are unchanged.
     */
    public void setLegitimateState(Purpose purpose, int state) {
        switch (state) {
            case 0 /* DISABLED */:
                disableLegIntPurpose(purpose);
                this.eventBus.dispatch(new MessageEvent(purpose.getId()));
                break;

            case 2 /* ENABLED */:
                enableLegIntPurpose(purpose);
                this.eventBus.dispatch(new TrackingEvent(purpose.getId()));
                break;
        }
    }

    public void grantPurpose(Purpose purpose) {
        // Without TCF v2, every purpose is consentable and none counts as legitimate interest, so
        // only the consent sets change. The tracking event is dispatched in every case.
        if (isConsentablePurpose(purpose)) {
            this.enabledPurposes.add(purpose);
            this.disabledPurposes.remove(purpose);
        }
        if (hasLegitimateInterest(purpose)) {
            enableLegIntPurpose(purpose);
        }
        this.eventBus.dispatch(new TrackingEvent(purpose.getId()));
    }

    public void revokePurpose(Purpose purpose) {
        // Counterpart of grantPurpose: a purpose that is both consentable and legitimate-interest
        // is disabled in both pairs of sets.
        if (isConsentablePurpose(purpose)) {
            this.enabledPurposes.remove(purpose);
            this.disabledPurposes.add(purpose);
        }
        if (hasLegitimateInterest(purpose)) {
            disableLegIntPurpose(purpose);
        }
        this.eventBus.dispatch(new MessageEvent(purpose.getId()));
    }

    /**
     * This does nothing unless TCF v2 is on and the purpose is in legIntPurposes, which keeps
     * enabledSet and disabledSet inside legIntPurposes.
     */
    public void disableLegIntPurpose(Purpose purpose) {
        if (this.config.isTcfV2Enabled() && this.legIntPurposes.contains(purpose)) {
            this.enabledSet.remove(purpose);
            this.disabledSet.add(purpose);
        }
    }

    public void enableLegIntPurpose(Purpose purpose) {
        if (this.config.isTcfV2Enabled() && this.legIntPurposes.contains(purpose)) {
            this.enabledSet.add(purpose);
            this.disabledSet.remove(purpose);
        }
    }

    /**
     * Unlike grantPurpose, this has no consentable check and dispatches no event.
     */
    public void markEnabled(Purpose purpose) {
        this.enabledPurposes.add(purpose);
        this.disabledPurposes.remove(purpose);
    }

    /**
     * Counterpart of markEnabled, again with no checks or events.
     */
    public void markDisabled(Purpose purpose) {
        this.enabledPurposes.remove(purpose);
        this.disabledPurposes.add(purpose);
    }

    public void disableAllLegitimate() {
        // Replaces both sets with new ones. With TCF v2 all of legIntPurposes becomes disabled;
        // otherwise both sets end up empty.
        if (this.config.isTcfV2Enabled()) {
            this.enabledSet = new HashSet<>();
            this.disabledSet = new HashSet<>(this.legIntPurposes);
            return;
        }
        this.enabledSet = new HashSet<>();
        this.disabledSet = new HashSet<>();
    }

    public void syncLegIntVendors() {
        if (this.vendorsWithLegInt != null) {
            for (Vendor vendor : this.vendorsWithLegInt) {
                // requiredVendors takes precedence, so a vendor already there is not added to
                // additionalVendors. Vendors are only ever added, never removed.
                if (!this.selection.requiredVendors.contains(vendor)) {
                    this.selection.additionalVendors.add(vendor);
                }
            }
        }
    }

    public void resetOptSets() {
        // Restores the constructor's no-stored-choice default: all legitimate-interest purposes
        // enabled with TCF v2, both sets empty otherwise.
        if (this.config.isTcfV2Enabled()) {
            this.enabledSet = new HashSet<>(this.legIntPurposes);
            this.disabledSet = new HashSet<>();
            return;
        }
        this.enabledSet = new HashSet<>();
        this.disabledSet = new HashSet<>();
    }

    public void resetPurposes() {
        // Disables all consent purposes, then keeps only what consentContext.filterNonExempt
        // returns for a copy. The legitimate-interest sets and the vendor selection are left
        // untouched, and nothing is saved or dispatched.
        this.enabledPurposes = new HashSet<>();
        if (this.config.isTcfV2Enabled()) {
            this.disabledPurposes = new HashSet<>(this.consentStatus.getConsentPurposes());
        } else {
            this.disabledPurposes = new HashSet<>(this.purposes);
        }
        this.disabledPurposes = this.consentContext.filterNonExempt(new HashSet<>(this.disabledPurposes));
    }

    public void resetEnabled() {
        // Mirror of resetPurposes for enabling: the purposes are filtered through filterNonExempt
        // and disabledPurposes is emptied, with nothing saved.
        if (this.config.isTcfV2Enabled()) {
            this.enabledPurposes = new HashSet<>(this.consentStatus.getConsentPurposes());
        } else {
            this.enabledPurposes = new HashSet<>(this.purposes);
        }
        this.enabledPurposes = this.consentContext.filterNonExempt(new HashSet<>(this.enabledPurposes));
        this.disabledPurposes = new HashSet<>();
    }

    /** True when the SDK shows its Android TV screens (the TV view factory, see ConsentSdk.createViewFactory). */
    public boolean getIsTV() {
        return ConsentSdk.getInstance().viewFactory instanceof consent.ui.view.TvViewFactory;
    }

    public Boolean isPreferencesVisible() {
        // The preferences show only while available, not dismissed, not fully decided and
        // untouched. Example: preferences enabled but one purpose already in disabledPurposes make
        // isUntouched false, so this returns false.
        return (
            this.isAvailable
            && !this.dismissed
            && !isAllChoicesMade()
            && isUntouched()
        );
    }

    public void updateConsent() throws DidomiNotReadyException {
        ConsentSdk instance = ConsentSdk.getInstance();
        // Each vendor pair is passed accepted set first. agreeToAll fills consentVendors and
        // additionalVendors, and disagreeToAll fills legIntVendors and requiredVendors; they
        // follow the four purpose sets in that pairing.
        instance.saveConsent(this.enabledPurposes, this.disabledPurposes, this.enabledSet, this.disabledSet, this.selection.consentVendors, this.selection.legIntVendors, this.selection.additionalVendors, this.selection.requiredVendors);
    }

    public boolean isIabEnabled() {
        return this.config.isTcfV2Enabled();
    }

    public boolean isConsentablePurpose(Purpose purpose) {
        // Without TCF v2 every purpose counts as consentable.
        return !isIabEnabled() || purpose.consentPurpose;
    }

    public boolean hasLegitimateInterest(Purpose purpose) {
        // Without TCF v2 no purpose counts as having legitimate interest.
        return isIabEnabled() && purpose.legitimateInterest;
    }

    /**
     * True when every purpose is in disabledPurposes and every legitimate-interest purpose is in
     * disabledSet, compared by size only. Without TCF v2 legIntPurposes and disabledSet are both
     * empty, so only the first check matters.
     */
    public boolean isAllDisabled() {
        return this.purposes.size() == this.disabledPurposes.size() && this.legIntPurposes.size() == this.disabledSet.size();
    }

    public String getPurposeName(Purpose purpose) {
        return this.textProvider.translate(purpose.getName());
    }

    public void notifyPurposeChanged() {
        try {
            ConsentSdk instance = ConsentSdk.getInstance();
            // If the SDK is not ready, checkReady throws before the event is triggered, and the
            // exception is only printed.
            instance.checkReady();
            instance.apiEvents.triggerUIActionPurposeChangedEvent();
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }
    }

    public String getAcceptText() {
        // Both texts are looked up on every call. opt_in is returned when the selected purpose is
        // custom, consent otherwise.
        String consentText = this.textProvider.getTextOrFallback("consent", null);

        String optInText = this.textProvider.getTextOrFallback("opt_in", null);

        return hasSelectedCustomPurpose()
            ? optInText
            : consentText;
    }

    public Map<TypedItem, String> getVendorNames(Collection<TypedItem> items) {
        // Keys are the items themselves, so items that are equal by equals share one entry.
        // MapValueComparator can sort by the resulting names.
        HashMap<TypedItem, String> names = new HashMap<>();
        for (TypedItem typedItem : items) {
            names.put(typedItem, this.textProvider.translate(typedItem.nameKey()));
        }
        return names;
    }

    public String getEssentialPurposeLabel() {
        return this.textProvider.lookupResourceText("essential_purpose_label", this.textProvider.languageCode, null).toUpperCase();
    }

    public boolean hasConsentedVendors() {
        // True only with TCF v2 and a non-empty result from getAllFeatures.
        return this.config.isTcfV2Enabled() && ((HashSet)this.consentStatus.getAllFeatures()).size() > 0;
    }

    public boolean hasSelectedCustomPurpose() {
        // Each step is checked for null, so having no selection gives false.
        return this.selectedItem != null && this.selectedItem.getValue() != null && this.selectedItem.getValue().custom;
    }

    public String getSelectedPurposeLegalDescription() {
        // Requires selectedItem to hold a purpose; an empty LiveData gives a NullPointerException
        // here.
        return this.textProvider.translate(this.selectedItem.getValue().getDescriptionLegal());
    }

    public List<Purpose> getSortedPurposes(Context context) {
        // Sorts a copy, so purposes itself keeps its own order.
        ArrayList<Purpose> sortedPurposes = new ArrayList<>(this.purposes);
        Comparator comparator = new LabelComparator(this.textProvider);
        List<PurposeEntry> purposeEntries = this.config.config.getPreferences().getCategories();
        // Sorts in two passes: alphabetically by translated name first, then by the configured
        // category order. Collections.sort is stable, so uncategorised purposes keep alphabetical
        // order at the end. Example: categories [p2, p1] and purposes C(p1), A(p3), B(p2) give p2,
        // p1, p3.
        Collections.sort(sortedPurposes, comparator);
        if (purposeEntries != null && purposeEntries.size() != 0) {
            Collections.sort(sortedPurposes, new PurposeOrderComparator(purposeEntries));
            // hasIcons is reset only here, so it reflects the latest sort that had categories.
            this.hasIcons = false;
            for (Purpose purpose : sortedPurposes) {
                for (int i = 0; i < purposeEntries.size(); i++) {
                    PurposeEntry purposeEntry = purposeEntries.get(i);
                    // A purpose with a null or empty id is never matched, so an entry whose
                    // purposeId is the empty string cannot attach to it.
                    if (purpose.getId() != null && !purpose.getId().isEmpty()) {
                        if (purpose.getId().equals(purposeEntry.getPurposeId())) {
                            // Writes the matching entry onto the Purpose object itself, so the
                            // change is visible wherever that instance is held.
                            purpose.uiState = purposeEntry;
                            // A drawable id of 0 counts as no icon, and one icon that is found is
                            // enough to set hasIcons.
                            if (!this.hasIcons && this.colorProvider.getDrawableId(context, purposeEntry.getIcon()) != 0) {
                                this.hasIcons = true;
                            }
                        }
                    }
                }
            }
        }
        return sortedPurposes;
    }

    /**
     * purposes is replaced first so the consent sets are refiltered against the new set.
     */
    public List<Purpose> getSortedPurposesFor(Context context, Set<Purpose> newPurposes) {
        this.purposes = newPurposes;
        this.enabledPurposes = filterToPurposes(this.consentContext.token.enabledPurposes.values());
        this.disabledPurposes = filterToPurposes(this.consentContext.token.disabledPurposes.values());
        return getSortedPurposes(context);
    }

    /**
     * Keeps only items present in purposes, and returns an empty set while purposes is null.
     */
    public final Set<Purpose> filterToPurposes(Collection<Purpose> storedPurposes) {
        HashSet<Purpose> purposeSet = new HashSet<>();
        for (Purpose purpose : storedPurposes) {
            if (this.purposes != null) {
                if (this.purposes.contains(purpose)) {
                    purposeSet.add(purpose);
                }
            }
        }
        return purposeSet;
    }

    public final void syncDidomi() {
        try {
            // Only hides the notice. If the SDK is not ready, the exception is printed and
            // ignored.
            ConsentSdk.getInstance().hideNotice();
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }
    }

    public final void hidePreferences() {
        try {
            ConsentSdk instance = ConsentSdk.getInstance();
            instance.checkReady();
            // If the fragment or its manager is missing, only a warning is logged and the fragment
            // reference is kept.
            if (instance.preferencesFragment == null) {
                AppLog.warning("Cannot hide preferences as the fragment is null");
                return;
            }
            if (instance.preferencesFragment.getFragmentManager() == null) {
                AppLog.warning("Cannot hide preferences as the activity fragment manager is null");
                return;
            }
            instance.preferencesFragment.dismiss();
            // The reference is cleared after dismissing, so a second call only logs the
            // null-fragment warning.
            instance.preferencesFragment = null;
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }
    }
}
