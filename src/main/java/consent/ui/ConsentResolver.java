/*
 * Builds everything the consent screens read, all in the constructor: the purpose catalogue, a
 * merged vendor map, the selected vendor set and the active purposes. Purposes come from the
 * master config, plus custom purposes whose ids pass validation and, under TCF v2, special
 * features. Vendors from the master config, the IAB vendor list and the app's custom list are
 * merged into one map keyed by id. The app's vendor settings then pick the selected set, TCF v2
 * publisher restrictions rewrite those vendors' purpose lists, and vendors left with nothing
 * declared are dropped. The getters only derive views from these fields and change nothing.
 */
package consent.ui;

import consent.config.DidomiConfig;
import consent.config.ConfigLoader;
import app.ui.helpers.VendorLookupKt;
import consent.config.model.Feature;
import consent.config.model.SpecialFeature;
import consent.config.model.SpecialPurpose;
import consent.config.model.TypedItem;
import consent.config.model.VendorNamespaces;
import app.consent.restriction.PublisherRestriction;
import app.consent.restriction.VendorRestrictionsBuilder;
import com.iabtcf.v2.RestrictionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConsentResolver {
    /**
     * Kept for the getters, which resolve special-purpose and feature ids through its vendor list.
     */
    public ConfigLoader config;
    /**
     * Selected vendors after the include, exclude, own and custom rules and any restrictions,
     * keeping only vendors that still declare a purpose, legitimate interest, special purpose,
     * feature or special feature.
     */
    public Set<Vendor> vendors;
    /**
     * Every merged vendor keyed by id, selected or not; a master-config vendor linked to an
     * enabled IAB vendor maps to that IAB vendor instance.
     */
    public Map<String, Vendor> vendorMap;
    /**
     * Purposes used by at least one selected vendor, flagged through consentPurpose and/or
     * legitimateInterest.
     */
    public Set<Purpose> activePurposes;
    public Map<String, Purpose> purposeMap;

    /**
     * Assigned only when TCF v2 is enabled and stays null otherwise.
     */
    public List<PublisherRestriction> restrictions;

    public ConsentResolver(ConfigLoader config, TextResolver stringMapping) {
        Collection<Purpose> gvlPurposes = config.masterConfig.getPurposes();
        Collection<LocalizedEntity> customLocalized = config.config.getApp().getCustomPurposes();

        Map<String, Purpose> purposeMap = new HashMap<>();

        for (Purpose purpose : gvlPurposes) {
            purposeMap.put(purpose.getId(), purpose);
        }

        // Accepts letters of either case, digits, '-' and '_'; for example "ad-2" passes, while
        // "ad 2" is logged and skipped.
        Pattern idPattern = Pattern.compile("^[A-Za-z0-9-_]+$");

        for (LocalizedEntity customPurpose : customLocalized) {
            Matcher m = idPattern.matcher(customPurpose.getId());
            if (m.matches()) {
                // Built with a null IAB id and custom false, with name and description localized
                // through stringMapping; an id equal to a master purpose id replaces that purpose.
                Purpose purpose = new Purpose(customPurpose.getId(), null, stringMapping.getLocalizedValue(customPurpose.getName()), stringMapping.getLocalizedValue(customPurpose.getDescription()), null, true, false);
                purposeMap.put(customPurpose.getId(), purpose);
            } else {
                AppLog.error("The custom purpose ID \"" + customPurpose.getId() + "\" is invalid. It must be a lowercase string with only alphabetical characters, numbers, - or _ ([a-z0-9-_)])");
            }
        }

        this.purposeMap = purposeMap;
        this.config = config;

        if (config.isTcfV2Enabled()) {
            Collection<SpecialFeature> specialFeatures = config.masterConfig.getSpecialFeatures();
            // Special features go into a copy that then replaces purposeMap; a feature id equal to
            // an existing purpose id overwrites that entry.
            Map<String, Purpose> copy = new HashMap<>(this.purposeMap);
            for (SpecialFeature feature : specialFeatures) {
                // Special features are stored with custom true and their IAB id kept, which is
                // what the special-feature lookups below match on.
                Purpose featurePurpose = new Purpose(feature.getId(), feature.getIabId(), feature.getName(), feature.getDescription(), feature.getDescriptionLegal(), false, true);
                copy.put(feature.getId(), featurePurpose);
            }
            this.purposeMap = copy;
        }

        Map<String, Purpose> finalPurposes = this.purposeMap;

        Collection<Vendor> vendors = config.vendorList.getVendors().values();
        Collection<Vendor> configVendors = config.masterConfig.getVendors();
        Collection<Vendor> customVendors = config.config.getApp().getVendors().getCustom();

        Map<String, Vendor> dedupedVendors = new HashMap<>();

        // IAB vendors keep only consent and legitimate-interest ids known to finalPurposes before
        // being keyed by id.
        for (Vendor v : vendors) {
            parseVendor(finalPurposes, v);
            dedupedVendors.put(v.getId(), v);
        }

        List<String> duplicatedVendors = new ArrayList<>();
        Map<String, Vendor> dedupedWithCustomMaps = new HashMap<>();

        for (Vendor vendor : configVendors) {
            Vendor realVendor = null;
            VendorNamespaces mode = vendor.getMode();
            // A master-config vendor whose iab2 id finds an enabled IAB vendor is replaced by it;
            // a link to a missing or disabled vendor is cleared from the mode.
            if (mode != null) {
                String iab2 = mode.getIab2();
                if (iab2 != null) {
                    Vendor linkedVendor = VendorLookupKt.findVendor(dedupedVendors, iab2);
                    if (linkedVendor != null && linkedVendor.isEnabled()) {
                        realVendor = linkedVendor;
                    } else {
                        vendor.getMode().clearIab2(null);
                    }
                }
            }

            if (realVendor != null) {
                // Records the key the IAB pass below skips: normally the IAB vendor's id, with the
                // config vendor set as its parent; when both ids match and a privacy policy URL
                // exists, the URL is recorded instead and no parent is set.
                if (realVendor.getId().equals(vendor.getId()) && realVendor.getPrivacyPolicyUrl() != null) {
                    duplicatedVendors.add(realVendor.getPrivacyPolicyUrl()); // duplicated
                } else {
                    duplicatedVendors.add(realVendor.getId()); // duplicated
                    realVendor.setParent(vendor);
                }

                dedupedWithCustomMaps.put(vendor.getId(), realVendor); // final vendor
            } else {
                parseVendor(finalPurposes, vendor);
                dedupedWithCustomMaps.put(vendor.getId(), vendor); // final vendor
            }
        }

        // Runs after the config vendors, so an IAB vendor whose id was not recorded replaces a
        // config vendor with the same id.
        for (Map.Entry<String, Vendor> vendor : dedupedVendors.entrySet()) {
            if (!duplicatedVendors.contains(vendor.getKey())) { // final vendor
                dedupedWithCustomMaps.put(vendor.getKey(), vendor.getValue());
            }
        }

        // Custom vendors go in last and replace any earlier vendor with the same id.
        for (Vendor vendor : customVendors) {
            parseVendor(finalPurposes, vendor);
            dedupedWithCustomMaps.put(vendor.getId(), vendor); // final vendor
        }

        this.vendorMap = dedupedWithCustomMaps;

        DidomiConfig.AppSettings.VendorSettings.IabSettings iabVendors = config.config.getApp().getVendors().getIab();
        Set<String> ownVendors = config.config.getApp().getVendors().getDidomi();
        Set<Vendor> customVendorSet = config.config.getApp().getVendors().getCustom();

        Set<Vendor> finalVendors = new HashSet<>();

        // With all set, each enabled vendor is kept unless its id or privacy policy URL is
        // excluded; otherwise only included ids found in the map are kept, checked against the
        // exclude list by id only and with no enabled check.
        if (iabVendors.getAll()) {
            for (Vendor vendor : this.vendorMap.values()) {
                if (vendor.isEnabled() && !(iabVendors.getExclude().contains(vendor.getId()) || iabVendors.getExclude().contains(vendor.getPrivacyPolicyUrl()))) {
                    finalVendors.add(vendor);
                }
            }
        } else {
            for (String id : iabVendors.getInclude()) {
                Vendor includedVendor = VendorLookupKt.findVendor(this.vendorMap, id);
                if (includedVendor != null && !iabVendors.getExclude().contains(includedVendor.getId())) {
                    finalVendors.add(includedVendor);
                }
            }
        }

        // Own vendor ids use a direct key lookup rather than findVendor, and custom vendors are
        // then added unfiltered; neither is checked against the exclude list.
        for (String ownVendorId : ownVendors) {
            Vendor ownVendor = this.vendorMap.get(ownVendorId);
            if (ownVendor != null) finalVendors.add(ownVendor);
        }

        finalVendors.addAll(customVendorSet);

        this.vendors = finalVendors;

        if (config.isTcfV2Enabled()) {
            List<DidomiConfig.AppSettings.VendorSettings.IabSettings.RestrictionSettings> restrictions = config.config.getApp().getVendors().getIab().getRestrictions();
            // Each restriction's vendor ids are matched against the builder's requiredVendors, and
            // the matched Vendor objects are changed in place.
            VendorRestrictionsBuilder builder = new VendorRestrictionsBuilder(restrictions, config.vendorList, this.purposeMap, this.vendors);
            // Apply each publisher restriction to the vendors it targets
            for (PublisherRestriction restriction : builder.restrictions) {
                if (restriction.vendorIds != null) {
                    for (Number vendorId : restriction.vendorIds) {
                        // Ids arrive as numbers and are turned into strings through intValue, so
                        // 12.0 is looked up as "12".
                        int num = vendorId.intValue();
                        Vendor vendorInSet = VendorLookupKt.findVendorInSet(builder.requiredVendors, String.valueOf(num));
                        if (vendorInSet != null) {
                            RestrictionType type = restriction.restrictionType;
                            switch (type) {
                                case NOT_ALLOWED: {
                                    // A special-feature restriction removes the restricted IAB id
                                    // from the vendor's special feature ids; any other NOT_ALLOWED
                                    // restriction drops the purpose from both the consent and
                                    // legitimate-interest lists.
                                    if (restriction.specialFeature) {
                                        String featureId = String.valueOf(restriction.purposeIabId);
                                        vendorInSet.setSpecialFeatureIds(withoutId(vendorInSet.getSpecialFeatureIds(), featureId));
                                        break;
                                    }
                                    String purposeId = restriction.purposeId;
                                    if (vendorInSet.getPurposeIds().contains(purposeId)) {
                                        vendorInSet.setPurposeIds(withoutId(vendorInSet.getPurposeIds(), purposeId));
                                    }
                                    if (vendorInSet.getLegIntPurposeIds().contains(purposeId)) {
                                        vendorInSet.setLegIntPurposeIds(withoutId(vendorInSet.getLegIntPurposeIds(), purposeId));
                                    }
                                    break;
                                }
                                case REQUIRE_CONSENT: {
                                    // The purpose moves from legitimate interest to consent only
                                    // if it is flexible; for example legInt [3], flexible [3],
                                    // consent [1] becomes legInt [], consent [3, 1], while a
                                    // non-flexible purpose is simply dropped.
                                    String purposeId = restriction.purposeId;
                                    if (vendorInSet.getLegIntPurposeIds().contains(purposeId)) {
                                        vendorInSet.setLegIntPurposeIds(withoutId(vendorInSet.getLegIntPurposeIds(), purposeId));
                                        if (vendorInSet.getFlexiblePurposeIds().contains(purposeId) && !vendorInSet.getPurposeIds().contains(purposeId)) {
                                            List<String> purposeIds = new ArrayList<>();
                                            purposeIds.add(purposeId);
                                            purposeIds.addAll(vendorInSet.getPurposeIds());
                                            vendorInSet.setPurposeIds(purposeIds);
                                        }
                                    }
                                    break;
                                }
                                case REQUIRE_LEGITIMATE_INTEREST: {
                                    // Mirrors REQUIRE_CONSENT: the purpose leaves the consent list
                                    // and is put first in the legitimate-interest list only if it
                                    // is flexible.
                                    String purposeId = restriction.purposeId;
                                    if (vendorInSet.getPurposeIds().contains(purposeId)) {
                                        vendorInSet.setPurposeIds(withoutId(vendorInSet.getPurposeIds(), purposeId));
                                        if (vendorInSet.getFlexiblePurposeIds().contains(purposeId) && !vendorInSet.getLegIntPurposeIds().contains(purposeId)) {
                                            List<String> legIntPurposeIds = new ArrayList<>();
                                            legIntPurposeIds.add(purposeId);
                                            legIntPurposeIds.addAll(vendorInSet.getLegIntPurposeIds());
                                            vendorInSet.setLegIntPurposeIds(legIntPurposeIds);
                                        }
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                }
            }

            this.restrictions = builder.restrictions;
        }

        finalVendors = this.vendors;

        Set<Vendor> filteredVendors = new HashSet<>();

        for (Vendor vendor : finalVendors) {
            // Drops vendors with nothing declared, for example one whose only consent purpose was
            // removed by a NOT_ALLOWED restriction.
            if (!vendor.getPurposeIds().isEmpty() || !vendor.getLegIntPurposeIds().isEmpty() || !vendor.getSpecialPurposes().isEmpty() || !vendor.getFeatures().isEmpty() || !vendor.getSpecialFeatureIds().isEmpty())
                filteredVendors.add(vendor);
        }

        this.vendors = filteredVendors;

        Map<String, Purpose> purposesById = this.purposeMap;
        Set<Purpose> usedPurposes = new HashSet<>();

        // Flags are set on the shared Purpose instances in purposeMap and never cleared here, so a
        // purpose used under both bases carries both flags.
        for (Vendor vendor : this.vendors) {
            for (String purposeId : vendor.getPurposeIds()) {
                if (purposesById.containsKey(purposeId)) {
                    Purpose purpose = purposesById.get(purposeId);
                    purpose.consentPurpose = true;
                    usedPurposes.add(purpose);
                }
            }
            for (String purposeId : vendor.getLegIntPurposeIds()) {
                if (purposesById.containsKey(purposeId)) {
                    Purpose purpose = purposesById.get(purposeId);
                    purpose.legitimateInterest = true;
                    usedPurposes.add(purpose);
                }
            }

            if (config.isTcfV2Enabled()) {
                Set<Purpose> dedupedPurposes = new HashSet<>(usedPurposes);
                // Each special feature id is matched against every purpose with custom true and
                // the same IAB id, and each match is flagged for consent; the whole map is scanned
                // once per id.
                for (String specialFeatureId : vendor.getSpecialFeatureIds()) {
                    for (Map.Entry<String, Purpose> entry : purposesById.entrySet()) {
                        String iabId = entry.getValue().getIabId();
                        if (entry.getValue().custom && iabId != null && iabId.equals(specialFeatureId)) {
                            Purpose specialFeature = purposesById.get(entry.getValue().getId());
                            specialFeature.consentPurpose = true;
                            dedupedPurposes.add(specialFeature);
                        }
                    }
                }

                usedPurposes = dedupedPurposes;
            }
        }

        this.activePurposes = usedPurposes;
    }

    // Copy of ids without the entries equal to id
    private static List<String> withoutId(List<String> ids, String id) {
        ArrayList<String> remaining = new ArrayList<>();
        for (String item : ids) {
            // Objects.equals lets a null id remove null entries, and the remaining ids keep their
            // order.
            if (!Objects.equals(item, id)) {
                remaining.add(item);
            }
        }
        return remaining;
    }

    /**
     * Keeps the ids that are keys of finalPurposes, with order and duplicates kept; for example
     * ["1", "99", "1"] with keys 1 and 2 gives ["1", "1"].
     */
    public static List<String> filterKnownIds(Map<String, Purpose> finalPurposes, List<String> ids) {
        ArrayList<String> filtered = new ArrayList<>();
        for (String id : ids) {
            if (finalPurposes.containsKey(id)) {
                filtered.add(id);
            }
        }
        return filtered;
    }

    /**
     * Replaces only the consent and legitimate-interest lists with filtered copies; special
     * purposes, features and special feature ids stay as they are.
     */
    public static void parseVendor(Map<String, Purpose> finalPurposes, Vendor vendor) {
        vendor.setPurposeIds(filterKnownIds(finalPurposes, vendor.getPurposeIds()));
        vendor.setLegIntPurposeIds(filterKnownIds(finalPurposes, vendor.getLegIntPurposeIds()));
    }

    /**
     * Resolves the ids from vendor.getLegIntPurposes() through purposeMap and skips unknown ones;
     * a null vendor gives an empty set.
     */
    public Set<Purpose> getVendorPurposes(Vendor vendor) {
        Set<Purpose> purposes = new HashSet<>();
        Purpose purpose;

        if (vendor != null) {
            for (String purposeId : vendor.getLegIntPurposes()) {
                purpose = this.getPurpose(purposeId);
                if (purpose != null) purposes.add(purpose);
            }
        }
        return purposes;
    }

    /**
     * Looks in the full purpose map, so unused purposes and special features resolve too; returns
     * null for an unknown id.
     */
    public Purpose getPurpose(String id) {
        return this.purposeMap.get(id);
    }

    /**
     * Union of getFeatures and getSpecialFeatures over the selected vendors.
     */
    public Set<TypedItem> getAllFeatures() {
        Set<TypedItem> features = new HashSet<>();
        features.addAll(getFeatures());
        features.addAll(getSpecialFeatures());
        return features;
    }

    /**
     * Collects the vendor's special purposes through getGvlVendors and its features through
     * getGoogleVendors; for each special feature id it adds the first purpose, in map iteration
     * order, with custom true and that IAB id. Unknown ids are skipped, and a null vendor gives an
     * empty set.
     */
    public Set<TypedItem> getVendorFeatures(Vendor vendor) {
        Set<TypedItem> vendorFeatures = new HashSet<>();

        if (vendor != null) {
            Set<SpecialPurpose> specialPurposes = new HashSet<>();
            Set<Feature> specialFeatures = new HashSet<>();

            for (String specialPurposeId : vendor.getSpecialPurposes()) {
                SpecialPurpose specialPurpose = config.vendorList.getGvlVendors().get(specialPurposeId);
                if (specialPurpose != null) specialPurposes.add(specialPurpose);
            }
            for (String featureId : vendor.getFeatures()) {
                Feature feature = config.vendorList.getGoogleVendors().get(featureId);
                if (feature != null) specialFeatures.add(feature);
            }

            vendorFeatures.addAll(specialPurposes);
            vendorFeatures.addAll(specialFeatures);

            for (String specialFeatureId : vendor.getSpecialFeatureIds()) {
                Purpose customFeature = null;
                for (Map.Entry<String, Purpose> entry : this.purposeMap.entrySet()) {
                    String iabId = entry.getValue().getIabId();
                    if (entry.getValue().custom && iabId != null && iabId.equals(specialFeatureId)) {
                        customFeature = entry.getValue();
                        break;
                    }
                }

                if (customFeature != null) {
                    vendorFeatures.add(customFeature);
                }
            }
        }

        return vendorFeatures;
    }

    /**
     * Feature ids of all selected vendors, deduplicated and then resolved through
     * getGoogleVendors, with unknown ids dropped.
     */
    public Set<Feature> getSpecialFeatures() {
        HashSet<String> features = new HashSet<>();
        for (Vendor v : this.vendors) {
            features.addAll(v.getFeatures());
        }
        HashSet<Feature> filtered = new HashSet<>();
        for (String feat : features) {
            Feature entry = config.vendorList.getGoogleVendors().get(feat);
            if (entry != null) filtered.add(entry);
        }
        return filtered;
    }

    public Set<String> getPurposeIds() {
        Set<String> ids = new HashSet<>();
        for (Purpose purpose : this.activePurposes) {
            ids.add(purpose.getId());
        }
        return ids;
    }

    /**
     * Active purposes a selected vendor uses under consent, flagged special features included; a
     * purpose can also appear in getLegIntPurposes.
     */
    public Set<Purpose> getConsentPurposes() {
        HashSet<Purpose> purposes = new HashSet<>();
        for (Purpose p : this.activePurposes) {
            if (p.consentPurpose) {
                purposes.add(p);
            }
        }
        return purposes;
    }

    public Set<Purpose> getLegIntPurposes() {
        HashSet<Purpose> purposes = new HashSet<>();
        for (Purpose p : this.activePurposes) {
            if (p.legitimateInterest) {
                purposes.add(p);
            }
        }
        return purposes;
    }

    /**
     * Special purpose ids of all selected vendors, resolved through getGvlVendors, with unknown
     * ids dropped.
     */
    public Set<SpecialPurpose> getFeatures() {
        HashSet<String> features = new HashSet<>();
        for (Vendor v : this.vendors) {
            features.addAll(v.getSpecialPurposes());
        }
        HashSet<SpecialPurpose> filtered = new HashSet<>();
        for (String feat : features) {
            SpecialPurpose entry = config.vendorList.getGvlVendors().get(feat);
            if (entry != null) filtered.add(entry);
        }
        return filtered;
    }

    /**
     * Reads the purpose lists as the constructor's restrictions left them.
     */
    public Set<Vendor> getVendorsWithPurposes() {
        HashSet<Vendor> newSet = new HashSet<>();
        for (Vendor v : this.vendors) {
            if (!v.getPurposeIds().isEmpty()) {
                newSet.add(v);
            }
        }
        return newSet;
    }

    public Set<Vendor> getVendorsWithLegInt() {
        HashSet<Vendor> newSet = new HashSet<>();
        for (Vendor v : this.vendors) {
            if (!v.getLegIntPurposeIds().isEmpty()) {
                newSet.add(v);
            }
        }
        return newSet;
    }

    /**
     * Searches vendorMap, so vendors outside the selected set are found too.
     */
    public Vendor getVendor(String vendorId) {
        return VendorLookupKt.findVendor(this.vendorMap, vendorId);
    }
}
