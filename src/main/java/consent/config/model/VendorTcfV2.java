/*
 * Gson-mapped TCF v2 vendor that keeps each vendor list in its own field. Three transient fields,
 * pendingIds, attached and deviceStorageDisclosures, are skipped by Gson. Vendor accessors are
 * routed onto these fields, and several pairs share one. setFeatures, getSpecialPurposes and
 * getSpecialFeatureIds use specialFeatures. getSpecialFeatures uses specialPurposes. setVendorIds
 * and getDataDisclosures use flexiblePurposes, and setSpecialFeatures writes purposes. When a
 * field is null, the list getters store a fresh empty list, so callers may add to the result.
 * setStatus and isLegIntAllowed work together through the attached flag.
 */
package consent.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import consent.ui.ConsentItem;
import consent.ui.Vendor;

public class VendorTcfV2 implements Vendor {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("policyUrl") private String policyUrl;
    @SerializedName("namespace") private String namespace;
    @SerializedName("namespaces") private VendorNamespaces namespaces;
    @SerializedName("purposes") private List<String> purposes;
    @SerializedName("legIntPurposes") private List<String> legIntPurposes;
    @SerializedName("features") private List<String> features;
    @SerializedName("flexiblePurposes") private List<String> flexiblePurposes;
    @SerializedName("specialPurposes") private List<String> specialPurposes;
    @SerializedName("specialFeatures") private List<String> specialFeatures;
    @SerializedName("cookieMaxAgeSeconds") private Long cookieMaxAgeSeconds;
    @SerializedName("usesNonCookieAccess") private Boolean usesNonCookieAccess;
    @SerializedName("deviceStorageDisclosureUrl") private String deviceStorageDisclosureUrl;
    @SerializedName("iabId") private String iabId;
    /**
     * Filled on first read by getLegIntPurposes, never from JSON.
     */
    public transient List<String> pendingIds;
    /**
     * Becomes true only in setStatus and is never cleared in this class.
     */
    public transient boolean attached;
    public transient DeviceStorageDisclosures deviceStorageDisclosures;

    @Override
    public String getPolicyUrl() {
        return namespace;
    }

    @Override
    public void setPurposes(List<String> ids) {
        // Writes legIntPurposes, which getConsentedVendors and getLegIntPurposeIds read back.
        this.legIntPurposes = ids;
    }

    @Override
    public boolean isEnabled() {
        // A null namespace, or any value other than "iab", needs namespaces with a non-null
        // getIab2().
        if (!"iab".equals(namespace)) {
            return namespaces != null && namespaces.getIab2() != null;
        }
        return true;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        // Returns the device storage disclosure URL, the same field isLegIntAllowed checks.
        return deviceStorageDisclosureUrl;
    }

    @Override
    public List<String> getPurposes() {
        if (purposes == null) purposes = new ArrayList<>();
        return purposes;
    }

    @Override
    public List<String> getFeatures() {
        if (features == null) this.features = new ArrayList<>();
        return features;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return iabId;
    }

    @Override
    public List<String> getSpecialFeatures() {
        // Reads specialPurposes; setSpecialFeatures writes a different field, purposes.
        if (specialPurposes == null) this.specialPurposes = new ArrayList<>();
        return specialPurposes;
    }

    @Override
    public void setPolicyUrl(String policyId) {
        this.id = policyId;
    }

    @Override
    public List<String> getLegIntPurposes() {
        if (pendingIds == null) this.pendingIds = new ArrayList<>();
        return pendingIds;
    }

    @Override
    public VendorNamespaces getMode() {
        return namespaces;
    }

    @Override
    public String getCategory() {
        return policyUrl;
    }

    // Keeps the current id as iabId and takes id, namespace and namespaces from the given item.
    @Override
    public void setParent(ConsentItem consentItem) {
        // Copies id into iabId before the next line overwrites it.
        this.iabId = id;
        this.id = consentItem.getId();
        this.namespace = consentItem.getPolicyUrl();
        this.namespaces = consentItem.getMode();
    }

    @Override
    public void setDescription(String description) {
        this.namespace = description;
    }

    @Override
    public String toString() {
        return "VendorTCFV2:{id=" + id + "}";
    }

    @Override public void setFeatures(List<String> purposes) {
        // Writes specialFeatures, the list that getSpecialPurposes and getSpecialFeatureIds
        // return.
        this.specialFeatures = purposes;
    }

    @Override public void setSpecialFeatures(List<String> purposes) {
        // Replaces purposes, the list that getPurposes and getPurposeIds return.
        this.purposes = purposes;
    }

    @Override public List<String> getConsentedVendors() {
        if (legIntPurposes == null) this.legIntPurposes = new ArrayList<>();
        return legIntPurposes;
    }

    @Override public List<String> getDataDisclosures() {
        if (flexiblePurposes == null) this.flexiblePurposes = new ArrayList<>();
        return flexiblePurposes;
    }

    @Override public Long getExpiration() {
        // May be null when the JSON omits cookieMaxAgeSeconds; the Long is returned as is.
        return cookieMaxAgeSeconds;
    }

    @Override public DeviceStorageDisclosures getStatus() {
        return deviceStorageDisclosures;
    }

    @Override public void setVendorIds(List<String> ids) {
        this.flexiblePurposes = ids;
    }
    @Override public boolean isConsentGiven() {
        // A missing JSON value is stored as false, so later calls skip this branch.
        if (usesNonCookieAccess == null) usesNonCookieAccess = false;
        return usesNonCookieAccess;
    }
    @Override public boolean isLegIntAllowed() {
        // True when there is no disclosure URL or once setStatus has run. For example, a vendor
        // with a URL reads false until setStatus is called, even as setStatus(null).
        return deviceStorageDisclosureUrl == null ||
                attached;
    }
    @Override public void setStatus(DeviceStorageDisclosures disclosures) {
        // The flag is set even for a null argument, and isLegIntAllowed reads only the flag.
        this.attached = true;
        this.deviceStorageDisclosures = disclosures;
    }

    @Override public List<String> getSpecialPurposes() {
        if (specialFeatures == null) this.specialFeatures = new ArrayList<>();
        return specialFeatures;
    }

    @Override public List<String> getPurposeIds() {
        return getPurposes();
    }
    @Override public void setPurposeIds(List<String> ids) {
        this.purposes = ids;
    }
    @Override public List<String> getLegIntPurposeIds() {
        return getConsentedVendors();
    }
    @Override public void setLegIntPurposeIds(List<String> ids) {
        this.legIntPurposes = ids;
    }
    @Override public List<String> getFlexiblePurposeIds() {
        // Shares flexiblePurposes with setVendorIds.
        return getDataDisclosures();
    }
    @Override public List<String> getFeatureIds() {
        return getFeatures();
    }
    @Override public void setFeatureIds(List<String> ids) {
        this.features = ids;
    }
    @Override public List<String> getSpecialFeatureIds() {
        return getSpecialPurposes();
    }
    @Override public void setSpecialFeatureIds(List<String> ids) {
        this.specialFeatures = ids;
    }
}
