/*
 * Keeps TCFv2 consent data in SharedPreferences under IABTCF_ keys. initialize writes the CMP id
 * and version and passes the TCFv1 key names to CoroutineUtils.removeKeys. saveConsent turns the
 * token's purposes, legitimate-interest purposes, vendors, legitimate-interest vendors and
 * publisher restrictions into integer ids using purposeIds, vendorIds and publisherRestrictions.
 * It feeds them to the iabtcf TCStringEncoder, then stores the encoded string along with per-id
 * bit strings from toBitString. Those bit strings use the same id lists, so they agree with the
 * encoded string.
 */
package app.consent.tcf;

import android.content.SharedPreferences;

import com.iabtcf.encoder.PublisherRestrictionEntry;
import com.iabtcf.encoder.TCStringEncoder;

import ads.interstitial.adapters.CoroutineUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import consent.ui.AppLog;
import consent.ui.ConsentToken;
import consent.ui.Purpose;
import consent.ui.Vendor;
import consent.ui.ConsentItem;
import consent.config.VendorList;
import app.consent.restriction.PublisherRestriction;

public final class TcfV2ConsentStore implements TcfConsentStore {
    public TcfV2ConsentStore() {
        AppLog.traceDetailed("Enabling support for TCFv2", null, 2);
    }

    @Override
    public void initialize(SharedPreferences sharedPreferences) {
        if (sharedPreferences != null) {
            // The default of -1 makes a missing key count as a mismatch. If either value differs,
            // both are rewritten with the same 7 and 1 that saveConsent puts into the TC string.
            boolean containsSdk = sharedPreferences.getInt("IABTCF_CmpSdkID", -1) == 7;
            boolean containsVersion = sharedPreferences.getInt("IABTCF_CmpSdkVersion", -1) == 1;
            if (!containsSdk || !containsVersion) {
                SharedPreferences.Editor iabEditor = sharedPreferences.edit();
                iabEditor.putInt("IABTCF_CmpSdkID", 7);
                iabEditor.putInt("IABTCF_CmpSdkVersion", 1);
                iabEditor.apply();
            }

            // Clear the TCFv1 keys
            CoroutineUtils.removeKeys(sharedPreferences, new String[]{
                    "IABConsent_CMPPresent",
                    "IABConsent_SubjectToGDPR",
                    "IABConsent_ConsentString",
                    "IABConsent_ParsedPurposeConsents",
                    "IABConsent_ParsedVendorConsents" });
        }
    }

    @Override
    public void saveConsent(
            SharedPreferences sharedPreferences,
            int version,
            int spec,
            ConsentToken consentToken,
            VendorList vendorList,
            List<PublisherRestriction> publisherRestrictions,
            String languageCode
    ) {
        // With null preferences nothing is encoded.
        if (sharedPreferences == null) return;

        // Both lists come from the same enabledPurposes map, split by the custom flag. For
        // example, a purpose with custom=true and IAB id "2" becomes special feature 2, while one
        // with custom=false and id "1" becomes purpose consent 1.
        List<Integer> enabledSpecialFeatures = this.purposeIds(consentToken.enabledPurposes.values(), true);
        List<Integer> enabledPurposes = this.purposeIds(consentToken.enabledPurposes.values(), false);
        // Only non-custom legitimate-interest purposes are kept.
        List<Integer> enabledLegitimateInterestPurposes = this.purposeIds(consentToken.enabledLiPurposes.values(), false);
        List<Integer> enabledVendors = this.vendorIds(consentToken.enabledVendors.values());
        List<Integer> enabledLegitimateInterestVendors = this.vendorIds(consentToken.enabledLiVendors.values());
        List<PublisherRestrictionEntry> restrictions = this.publisherRestrictions(publisherRestrictions);

        // vendorList.getVendorCount() feeds tcfPolicyVersion here and is also stored under
        // IABTCF_PolicyVersion below. "AA" is likewise mirrored in IABTCF_PublisherCC.
        TCStringEncoder.Builder tcStringBuilder = TCStringEncoder.newBuilder();
        tcStringBuilder
                .version(2)
                .created(consentToken.created.toInstant())
                .lastUpdated(consentToken.updated.toInstant())
                .cmpId(7)
                .cmpVersion(1)
                .consentScreen(0)
                .consentLanguage(languageCode)
                .vendorListVersion(vendorList.getVersion())
                .tcfPolicyVersion(vendorList.getVendorCount())
                .isServiceSpecific(true)
                .useNonStandardStacks(false)
                .purposeOneTreatment(false)
                .publisherCC("AA");
        // Ids are added one at a time. The lists are not deduplicated, so a repeated id is passed
        // to the builder twice.
        for(Integer enabledSpecialFeature: enabledSpecialFeatures) tcStringBuilder.addSpecialFeatureOptIns(enabledSpecialFeature.intValue());
        for(Integer enabledPurpose: enabledPurposes) tcStringBuilder.addPurposesConsent(enabledPurpose.intValue());
        for(Integer enabledLegitimateInterestPurpose: enabledLegitimateInterestPurposes) tcStringBuilder.addPurposesLITransparency(enabledLegitimateInterestPurpose.intValue());
        for(Integer enabledVendor: enabledVendors) tcStringBuilder.addVendorConsent(enabledVendor.intValue());
        for(Integer enabledLegitimateInterestVendor: enabledLegitimateInterestVendors) tcStringBuilder.addVendorLegitimateInterest(enabledLegitimateInterestVendor.intValue());
        for(PublisherRestrictionEntry restriction: restrictions) tcStringBuilder.addPublisherRestrictionEntry(restriction);

        // encode() runs before apply(), and this method has no catch, so an encoding exception
        // reaches the caller and no key is written.
        SharedPreferences.Editor iabEditor = sharedPreferences.edit();
        iabEditor.putString("IABTCF_TCString", tcStringBuilder.encode());
        iabEditor.putInt("IABTCF_PolicyVersion", vendorList.getVendorCount());
        iabEditor.putString("IABTCF_PublisherCC", "AA");
        iabEditor.putInt("IABTCF_PurposeOneTreatment", 0);
        iabEditor.putInt("IABTCF_UseNonStandardStacks", 0);
        // Lengths are 12 for special features and 24 for purposes. Vendor strings run up to
        // vendorList.getMaxVendorId(), so a vendor id above that maximum is missing from the bit
        // string but still present in the TC string.
        iabEditor.putString("IABTCF_SpecialFeaturesOptIns", toBitString(enabledSpecialFeatures, 12));
        iabEditor.putString("IABTCF_PurposeConsents", toBitString(enabledPurposes, 24));
        iabEditor.putString("IABTCF_PurposeLegitimateInterests", toBitString(enabledLegitimateInterestPurposes, 24));
        iabEditor.putString("IABTCF_VendorConsents", toBitString(enabledVendors, vendorList.getMaxVendorId()));
        iabEditor.putString("IABTCF_VendorLegitimateInterests", toBitString(enabledLegitimateInterestVendors, vendorList.getMaxVendorId()));
        iabEditor.apply();
    }

    @Override
    public void setGdprApplies(SharedPreferences sharedPreferences, boolean gdprApplies) {
        if (sharedPreferences != null) {
            // A missing key reads as -1, which never equals 0 or 1, so the first call always
            // writes. Later calls write only when the flag changes.
            if (sharedPreferences.getInt("IABTCF_gdprApplies", -1) != (gdprApplies ? 1 : 0)) {
                SharedPreferences.Editor iabEditor = sharedPreferences.edit();
                iabEditor.putInt("IABTCF_gdprApplies", (gdprApplies ? 1 : 0));
                iabEditor.apply();
            }
        }
    }

    @Override
    public String getConsentString (SharedPreferences sharedPreferences) {
        // Returns null when no TC string has been saved.
        return sharedPreferences.getString("IABTCF_TCString", null);
    }

    @Override
    public int getVersion() {
        return 2;
    }

    /**
     * Keeps purposes whose custom flag equals the argument and parses each IAB id. A null id is
     * skipped, and a non-numeric id is logged and skipped rather than thrown. The order follows
     * the input iterable and duplicates are kept.
     */
    public final List<Integer> purposeIds(Iterable<? extends Purpose> purposes, boolean custom) {
        ArrayList<Purpose> s = new ArrayList<>();
        for (Object element : purposes) {
            if ((((Purpose) element).custom == custom ? true : false)) s.add((Purpose) element);
        }
        ArrayList<Integer> purposeIds = new ArrayList<>();
        for (Purpose item : s) {
            Integer id = null;
            try {
                if (item.getIabId() != null) id = Integer.parseInt(item.getIabId());
            } catch (Exception ex) {
                AppLog.logError("Invalid IAB purpose ID \"" + item.getIabId() + "\" cannot be converted to an integer", ex);
            }
            if (id != null) purposeIds.add(id);
        }
        return CollectionsKt.toList(purposeIds);
    }

    /**
     * Each element is cast to Vendor, so a ConsentItem of another type throws ClassCastException.
     * When getPolicyUrl() is "iab", the id comes from getId(). Otherwise it is parsed from
     * getPrivacyPolicyUrl(). Unparseable values are logged and dropped. Unlike the v1 store, there
     * is no isEnabled check, so every element given is included.
     */
    public final List<Integer> vendorIds(Iterable<? extends ConsentItem> vendors) {
        ArrayList<Integer> s = new ArrayList<>();
        for (Object element : vendors) {
            Integer id = null;
            if (Objects.equals(((Vendor) element).getPolicyUrl(), "iab")) {
                try {
                    if (((Vendor) element).getId() != null) id = Integer.parseInt(((Vendor) element).getId());
                } catch (Exception ex) {
                    AppLog.logError("Invalid vendor ID \"" + ((Vendor)element).getId() + "\" cannot be converted to an integer", ex);
                }
            } else {
                if (((Vendor) element).getPrivacyPolicyUrl() != null) {
                    try {
                        if (((Vendor) element).getPrivacyPolicyUrl() != null) id = Integer.parseInt(((Vendor) element).getPrivacyPolicyUrl());
                    } catch (Exception ex) {
                        AppLog.logError("Invalid IAB vendor ID \"" + ((Vendor)element).getPrivacyPolicyUrl() + "\" cannot be converted to an integer", ex);
                    }
                }
            }
            if (id != null) s.add(id);
        }
        return CollectionsKt.toList(s);
    }

    /**
     * Drops special-feature restrictions and those with a null or empty vendor set. Each remaining
     * restriction becomes an entry with its purpose id, its restriction type and its vendors
     * wrapped in an IntSetIterable. A null list throws NullPointerException.
     */
    private final List<PublisherRestrictionEntry> publisherRestrictions(List<PublisherRestriction> publisherRestrictions) {
        ArrayList<PublisherRestrictionEntry> restrictions = new ArrayList<>();
        for (PublisherRestriction restriction : publisherRestrictions) {
            PublisherRestrictionEntry r = null;
            if (!restriction.specialFeature && restriction.tcStringVendorIds != null) {
                Set<Integer> tcStringVendorIds = restriction.tcStringVendorIds;
                if (!tcStringVendorIds.isEmpty()) {
                    r = com.iabtcf.encoder.PublisherRestrictionEntry.newBuilder()
                            .purposeId(restriction.purposeIabId).restrictionType(restriction.restrictionType)
                            .addVendor(
                                    new IntSetIterable(tcStringVendorIds))
                            .build();
                }
            }
            if (r != null) restrictions.add(r);
        }
        return restrictions;
    }

    // One character per id from 1 to count: "1" if the id is in the list, else "0"
    public final String toBitString(List<Integer> ids, int count) {
        // For example, ids [2, 5] with count 5 give "01001". Ids above count are ignored, and a
        // count of 0 or less yields "". Each position scans the list, so the cost is count times
        // the list size.
        String bits = "";
        for (int i=1; i<=count; ++i) {
            bits += (ids.contains(i) ? "1" : "0");
        }
        return bits;
    }
}
