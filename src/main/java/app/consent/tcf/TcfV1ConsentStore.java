/*
 * Keeps TCFv1 consent data in SharedPreferences under IABConsent_ keys. initialize marks a CMP as
 * present and passes the TCFv2 key names to CoroutineUtils.removeKeys. saveConsent gathers purpose
 * and vendor ids from the ConsentToken, parses them to integers and encodes them with the v1
 * VendorConsentBuilder into a base64 string. It then writes that string and two bit strings in one
 * edit. setGdprApplies stores "1" or "0", and getConsentString reads the saved string back.
 */
package app.consent.tcf;

import android.content.SharedPreferences;

import com.iab.gdpr.consent.VendorConsentEncoder;
import com.iab.gdpr.consent.implementation.v1.VendorConsentBuilder;

import ads.interstitial.adapters.CoroutineUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import consent.ui.AppLog;
import consent.ui.ConsentToken;
import consent.ui.Purpose;
import consent.ui.ConsentItem;
import consent.config.VendorList;
import app.consent.restriction.PublisherRestriction;

public class TcfV1ConsentStore implements TcfConsentStore {

    public TcfV1ConsentStore () {
        AppLog.trace("Enabling support for TCFv1");
    }

    @Override
    public void initialize (SharedPreferences sharedPreferences) {
        // A null preferences object makes this a no-op.
        if (sharedPreferences != null) {

            // The flag is written only when the key is absent, so a value that is already stored,
            // true or false, is kept.
            if (!sharedPreferences.contains("IABConsent_CMPPresent")) {
                SharedPreferences.Editor iabEditor = sharedPreferences.edit();
                iabEditor.putBoolean("IABConsent_CMPPresent", true);
                iabEditor.apply();
            }

            // Clear the TCFv2 keys
            CoroutineUtils.removeKeys(sharedPreferences, new String[]{
                    "IABTCF_CmpSdkID",
                    "IABTCF_CmpSdkVersion",
                    "IABTCF_PolicyVersion",
                    "IABTCF_gdprApplies",
                    "IABTCF_PublisherCC",
                    "IABTCF_PurposeOneTreatment",
                    "IABTCF_UseNonStandardStacks",
                    "IABTCF_TCString",
                    "IABTCF_VendorConsents",
                    "IABTCF_VendorLegitimateInterests",
                    "IABTCF_PurposeConsents",
                    "IABTCF_PurposeLegitimateInterests",
                    "IABTCF_SpecialFeaturesOptIns",
                    "IABTCF_PublisherConsent",
                    "IABTCF_PublisherLegitimateInterests",
                    "IABTCF_PublisherCustomPurposesConsents",
                    "IABTCF_PublisherCustomPurposesLegitimateInterests"});
        }
    }

    @Override
    public void saveConsent (
            SharedPreferences sharedPreferences,
            int version,
            int spec,
            ConsentToken consentToken,
            VendorList globalVendorList,
            List<PublisherRestriction> publisherRestrictions,
            String languageCode) {
        // Every failure, such as a non-numeric id, a null token field or an encoder error, lands
        // in the catch below and is only logged, so nothing is written and the caller sees no
        // exception.
        try {
            // Hash sets drop duplicate ids, and purposes without an IAB id are skipped.
            HashSet<String> allowedPurposes = new HashSet<>();
            for (Purpose purpose : consentToken.enabledPurposes.values()) {
                if (purpose.getIabId() != null) {
                    allowedPurposes.add(purpose.getIabId());
                }
            }

            HashSet<String> allowedVendors = new HashSet<>();
            // An enabled vendor contributes getId(). A vendor that is not enabled contributes its
            // getPrivacyPolicyUrl() value instead, if that value is non-null. Both kinds are
            // parsed as integers below, so "52" becomes 52, while a non-numeric value throws and
            // aborts the whole save.
            for (ConsentItem vendor: consentToken.enabledVendors.values()) {
                if (vendor.isEnabled()) {
                    allowedVendors.add(vendor.getId());
                } else if (vendor.getPrivacyPolicyUrl() != null) {
                    allowedVendors.add(vendor.getPrivacyPolicyUrl());
                }
            }

            HashSet<Integer> parsedAllowedPurposes = new HashSet<>();
            for (String purpose : allowedPurposes) {
                parsedAllowedPurposes.add(Integer.parseInt(purpose));
            }
            HashSet<Integer> parsedAllowedVendors = new HashSet<>();
            for (String vendor: allowedVendors) {
                parsedAllowedVendors.add(Integer.parseInt(vendor));
            }

            // By buildConsentString's parameter order, version fills maxVendorId and spec fills
            // vendorListVersion.
            String vendorConsentString = buildConsentString(consentToken.created, consentToken.updated, version, spec, parsedAllowedPurposes, parsedAllowedVendors);
            // An empty encoded string leaves every key untouched.
            if (vendorConsentString.length() > 0) {
                SharedPreferences.Editor iabEditor = sharedPreferences.edit();
                iabEditor.putString("IABConsent_ConsentString", vendorConsentString);
                // CoroutineUtils.toBitString gets a fixed 20 for purposes, but gets version as the
                // length for vendors.
                iabEditor.putString("IABConsent_ParsedPurposeConsents", CoroutineUtils.toBitString(parsedAllowedPurposes, 20));
                iabEditor.putString("IABConsent_ParsedVendorConsents", CoroutineUtils.toBitString(parsedAllowedVendors, version));
                iabEditor.apply();
            }
        } catch (Exception ex) {
            AppLog.logError("Unable to save the IAB consent information to shared preferences", ex);
        }
    }

    @Override
    public void setGdprApplies(SharedPreferences sharedPreferences, boolean gdprApplies) {
        String subjectToGdpr = (gdprApplies ? "1" : "0");

        // Skips the write when the stored value already matches, so repeated calls with the same
        // flag don't touch storage.
        if (!sharedPreferences.contains("IABConsent_SubjectToGDPR") || !sharedPreferences.getString("IABConsent_SubjectToGDPR", "").equals(subjectToGdpr)) {
            SharedPreferences.Editor iabEditor = sharedPreferences.edit();
            iabEditor.putString("IABConsent_SubjectToGDPR", subjectToGdpr);
            iabEditor.apply();
        }
    }

    @Override
    public String getConsentString (SharedPreferences sharedPreferences) {
        // Returns null when no consent has been saved yet.
        return sharedPreferences.getString("IABConsent_ConsentString", null);
    }

    @Override
    public int getVersion() {
        return 1;
    }

    public final String buildConsentString (
            Date consentCreated,
            Date lastUpdated,
            int maxVendorId,
            int vendorListVersion,
            Set<Integer> purposes,
            Set<Integer> consentedVendors
    ) {
        // The screen ID (0), CMP id 7, CMP version 1 and the language "en" are fixed here. Vendors
        // go in as a bit field, which matches encoding type 0. Null dates fail in toInstant().
        return VendorConsentEncoder.toBase64String(new VendorConsentBuilder()
                .withConsentRecordCreatedOn(consentCreated.toInstant())
                .withConsentRecordLastUpdatedOn(lastUpdated.toInstant())
                .withConsentScreenID(0)
                .withMaxVendorId(maxVendorId)
                .withVendorListVersion(vendorListVersion)
                .withCmpID(7)
                .withCmpVersion(1)
                .withConsentLanguage("en")
                .withAllowedPurposeIds(purposes)
                .withVendorEncodingType(0)
                .withBitField(consentedVendors)
                .build());
    }
}
