package consent.ui;

import android.content.SharedPreferences;

import app.consent.restriction.PublisherRestriction;
import app.consent.tcf.TcfConsentStore;
import app.ui.helpers.VendorLookupKt;
import consent.config.ConfigLoader;
import consent.config.VendorList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the current consent token and answers status queries. Exempt purpose ids are fixed at
 * construction, and token is set once the constructor returns.
 */
public class ConsentManager {
    public SharedPreferences preferences;
    public ConsentResolver config; // Configuration of the consent
    public ConsentToken token; // consent item
    public AdditionalConsentSaver additionalConsent; // additionalConsentSaver
    public Set<String> exemptIds;
    public ConfigLoader configuration; // configuration provider
    public DeviceInfo repository; // information about the device
    public TcfConsentStore versionProvider;
    public TextResolver stateProvider;

    /**
     * Creates a ConsentManager.
     * 1- marks the exempt purposes of the app.
     * 2- loads the consent from the preferences, or creates and saves a new one if there is none.
     *
     * @param preferences     application preferences
     * @param config          configuration of the consent
     * @param configuration   configuration provider
     * @param repository      The information about the device
     * @param versionProvider An interface for accessing tcf consent
     * @param stateProvider   An interface for getting texts and the language
     */
    public ConsentManager(SharedPreferences preferences, ConsentResolver config,
                          ConfigLoader configuration, DeviceInfo repository,
                          TcfConsentStore versionProvider, TextResolver stateProvider) {
        this.preferences = preferences;
        this.config = config;
        this.configuration = configuration;
        this.repository = repository;
        this.versionProvider = versionProvider;
        this.stateProvider = stateProvider;

        this.additionalConsent = new AdditionalConsentSaver(configuration, config);

        // Look for exempt purposes in the app configuration
        Set<String> appVendorIds = new HashSet<>(configuration.config.getApp().getEssentialPurposes());
        // A purpose is exempt only when its id is both among the app vendor ids and among the ids
        // of the app vendor entities. An empty vendor id set means no exemptions, whatever the
        // entities hold.
        Set<String> ids;
        if (appVendorIds.size() == 0) {
            ids = new HashSet<>();
        } else {
            Set<Purpose> purposes = config.activePurposes;
            Set<String> entityIds = new HashSet<>();
            for (LocalizedEntity entity : configuration.config.getApp().getCustomPurposes()) {
                entityIds.add(entity.getId());
            }
            Set<Purpose> exempt = new HashSet<>();
            for (Purpose purpose : purposes) {
                String id = purpose.getId();
                if (appVendorIds.contains(id) && entityIds.contains(id)) {
                    exempt.add(purpose);
                }
            }
            // Move exempt purposes out of the consent and legitimate interest purposes of every vendor
            for (Purpose purpose : exempt) {
                purpose.exempt = true;
                String id = purpose.getId();
                for (Vendor vendor : config.vendors) {
                    boolean removed = vendor.getPurposes().remove(id);
                    boolean removedLegInt = vendor.getLegIntPurposeIds().remove(id);
                    if (!removed && !removedLegInt) {
                        continue;
                    }
                    vendor.getLegIntPurposes().add(id);
                }
            }
            ids = new HashSet<>();
            for (Purpose v : exempt) {
                ids.add(v.getId());
            }
        }
        exemptIds = ids;

        // Look for the user consent; if we can't find it, create an empty one
        try {
            // Any load failure falls through to a fresh empty token, which is saved at once.
            // Failures include a missing or unparseable token, a TCF version mismatch and expired
            // consent.
            token = loadToken(this.preferences, this.config, this.versionProvider.getVersion(), this.configuration.config.getUser().getIgnoreConsentBeforeDate());
        } catch (Exception e) {
            // Create a new empty consent item
            String id = this.repository.advertisingId;
            Date now = new Date();
            // Created and updated are both now, so the next load keeps this token unless the
            // expiration cutoff is later than now.
            ConsentToken newToken = token = new ConsentToken(now, now, id, "adid",
                    new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                    new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                    new ArrayList<>(), new ArrayList<>(),
                    1);

            // Save the new token
            if (this.config.restrictions == null) {
                this.config.restrictions = new ArrayList<>();
            }
            saveConsent(this.preferences, newToken, this.configuration.vendorList, this.config.restrictions, this.stateProvider.resolveLanguage());
        }
    }

    /**
     * Load the consent stored in the preference key Didomi_Token by parsing it.
     * We make some consistency checks:
     * - TCF Version: (if there is no consent, or if we have an old consent, it throws an exception)
     * - Maximum consent duration is valid or not: has expired?
     *
     * @param preferences    application preferences
     * @param config         configuration
     * @param tcfVersion     expected TCF version
     * @param userExpiration maximum consent duration
     * @return Loads the consent item and return it
     * @throws Exception error loading the token
     */
    public static ConsentToken loadToken(SharedPreferences preferences, ConsentResolver config,
                                   int tcfVersion, Date userExpiration) throws Exception {
        // A missing key gives null, which is passed to parse as is. Any parse failure becomes one
        // generic exception.
        String key = preferences.getString("Didomi_Token", null);

        ConsentToken from;
        try {
            // Load consent item from JSon
            from = ConsentToken.parse(key, config);
        } catch (Exception e) {
            throw new Exception("Could not load the Didomi token from shared preferences");
        }

        // When the consent TCF Version is incorrect, we drop the consent to ensure disabled state
        if (from.tcfVersion != tcfVersion) {
            throw new Exception("Invalid TCF version from token");
        }
        // If we have a consent older than the maximum consent duration; we drop the consent and
        // we ask the user again
        if (from.updated != null && userExpiration != null && from.updated.before(userExpiration)) {
            throw new Exception("Consent from shared preferences is older than allowed by configuration");
        }

        // Returns the consent
        return from;
    }

    public ConsentStatus getConsentStatus(String id) {
        // Check for exempt purposes
        if (exemptIds.contains(id)) {
            return ConsentStatus.ENABLE;
        }

        // Check within enabled purposes
        if (token.enabledPurposes.containsKey(id)) {
            return ConsentStatus.ENABLE;
        }

        // Check within disabled purposes
        if (token.disabledPurposes.containsKey(id)) {
            return ConsentStatus.DISABLE;
        }

        // Otherwise, unknown
        return ConsentStatus.UNKNOWN;
    }

    /**
     * Save the consent properties
     * 1- Saves the token in the preferences
     * 2- Stores the TCF consent information
     * 3- Stores the Google additional consent information
     *
     * @param preferences SharedPreferences to save the consent status
     * @param consent Consent status
     * @param vendorList Vendor list including IAB Vendors
     * @param restrictions Publisher restrictions
     * @param language language
     */
    public void saveConsent(SharedPreferences preferences, ConsentToken consent,
                             VendorList vendorList, List<PublisherRestriction> restrictions, String language) {
        // Stamped with the current provider version, so a later loadToken given the same version
        // accepts the token.
        consent.tcfVersion = versionProvider.getVersion();

        //SavePreferenceConsentState
        try {
            String state = consent.toJson().toString();
            preferences.edit().putString("Didomi_Token", state).apply();
        } catch (Exception e) {
            AppLog.logError("Unable to save the Didomi token to shared preferences", e);
        }

        //SaveIabTcfString
        try {
            versionProvider.saveConsent(preferences, vendorList.getMaxVendorId(), vendorList.getVersion(),consent, vendorList, restrictions, language);
        }
        catch (Throwable e) {
            AppLog.logError("Unable to store TCF consent information to device", e);
        }

        //SaveGoogleAdditionalConsent
        try {
            additionalConsent.saveAdditionalConsent(preferences, this);
        }
        catch (Throwable e) {
            AppLog.logError("Unable to store Google additional consent information to device", e);
        }
    }

    public ConsentStatus getPurposeStatus (String id) {
        // Check the status in the token
        if (token.getConsentStatus(id) != ConsentStatus.ENABLE) {
            return ConsentStatus.DISABLE;
        }
        // Get vendor
        ConsentItem vendor = VendorLookupKt.findVendor(config.vendorMap, id);
        if (vendor == null) {
            return ConsentStatus.UNKNOWN;
        }
        // Check all purposes
        for (String purposeId: vendor.getPurposes()) {
            if (getConsentStatus(purposeId) != ConsentStatus.ENABLE) {
                return ConsentStatus.DISABLE;
            }
        }

        // Otherwise, considered enabled
        return ConsentStatus.ENABLE;
    }

    public boolean isExempt(String id) {
        return exemptIds.contains(id);
    }

    /**
     * Returns a new set and leaves the input untouched. Empty input gives an empty set.
     */
    public Set<Purpose> filterNonExempt(Set<Purpose> purposes) {
        HashSet<Purpose> non = new HashSet<>();
        for (Purpose purpose: purposes) {
            if (!isExempt(purpose.getId())) {
                non.add(purpose);
            }
        }

        return non;
    }
}
