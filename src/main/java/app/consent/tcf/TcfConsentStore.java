/*
 * Sets out what a TCF consent back end does with SharedPreferences: prepare the preferences,
 * encode and save a consent record, record whether GDPR applies, read back the stored consent
 * string and report its TCF version.
 */
package app.consent.tcf;

import android.content.SharedPreferences;

import java.util.List;

import consent.ui.ConsentToken;
import consent.config.VendorList;
import app.consent.restriction.PublisherRestriction;

/**
 * This interface provides ability to initialize and store TCF consent information into shared preferences.
 */
public interface TcfConsentStore {

    void initialize(SharedPreferences sharedPreferences);

    void saveConsent (
            SharedPreferences sharedPreferences,
            int version,
            int spec,
            ConsentToken consentToken,
            VendorList globalVendorList,
            List<PublisherRestriction> publisherRestrictions,
            String languageCode);

    void setGdprApplies(SharedPreferences sharedPreferences, boolean gdprApplies);

    String getConsentString (SharedPreferences sharedPreferences);

    /**
     * The implementations shown return either 1 or 2.
     */
    int getVersion();
}
