/*
 * Gson-mapped TCF v1 vendor that meets the Vendor interface by routing its accessors onto a few
 * fields; the remaining members forward to VendorTcfV1Utils. Several accessors share a field.
 * namespace is written by setDescription and setParent and read by getPolicyUrl and isEnabled.
 * purposeIds is written by setSpecialFeatures and setPurposeIds. legIntPurposeIds is written by
 * setPurposes and setLegIntPurposeIds and read by getConsentedVendors. When a field is null, the
 * list getters create and store an empty list, so edits to the returned list persist on the
 * object.
 */
package consent.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import consent.ui.ConsentItem;
import consent.ui.Vendor;
import consent.ui.VendorTcfV1Utils;

public class VendorTcfV1 implements Vendor {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("policyUrl") private String policyUrl;
    @SerializedName("namespace") private String namespace;
    @SerializedName("namespaces") private VendorNamespaces namespaces;
    @SerializedName("purposeIds") private List<String> purposeIds;
    @SerializedName("legIntPurposeIds") private List<String> legIntPurposeIds;
    @SerializedName("iabId") private String iabId;
    /**
     * Transient, so Gson neither reads nor writes it; it starts null and getLegIntPurposes fills
     * it on first read.
     */
    public transient List<String> pendingIds;

    /**
     * Returns the namespace field, the same value isEnabled checks.
     */
    @Override public String getPolicyUrl() {
        return namespace;
    }

    @Override public void setPurposes(List<String> ids) {
        // Writes the list that getConsentedVendors and getLegIntPurposeIds return.
        this.legIntPurposeIds = ids;
    }

    @Override public boolean isEnabled() {
        // A namespace of "iab" is enough. Any other value, including null, needs namespaces with a
        // non-null getIab2().
        if (!"iab".equals(namespace)) {
            return namespaces != null && namespaces.getIab2() != null;
        }
        return true;
    }

    @Override public String getId() {
        return id;
    }

    @Override public String getName() {
        return name;
    }

    @Override public List<String> getPurposes() {
        // Storing the new list keeps later additions visible to getPurposeIds, which reads the
        // same field.
        if (purposeIds == null) this.purposeIds = new ArrayList<>();
        return purposeIds;
    }

    @Override public String getPrivacyPolicyUrl() {
        // Returns iabId, which setParent fills with the previous id.
        return iabId;
    }

    @Override public void setPolicyUrl(String policyId) {
        this.id = policyId;
    }

    @Override public List<String> getLegIntPurposes() {
        if (pendingIds == null) this.pendingIds = new ArrayList<>();
        return pendingIds;
    }

    @Override public VendorNamespaces getMode() {
        return namespaces;
    }

    @Override public String getCategory() {
        return policyUrl;
    }

    // Keeps the current id as iabId and takes id, namespace and namespaces from the given item.
    @Override public void setParent(ConsentItem consentItem) {
        // Must run before id is replaced below, or the old id would be lost.
        this.iabId = id;
        this.id = consentItem.getId();
        this.namespace = consentItem.getPolicyUrl();
        this.namespaces = consentItem.getMode();
    }

    @Override public void setDescription(String description) {
        // Also changes what isEnabled sees, because it writes namespace.
        this.namespace = description;
    }

    @Override public String toString() {
        return "VendorTCFV1:{id=" + id + "}";
    }

    @Override public void setSpecialFeatures(List<String> purposes) {
        this.purposeIds = purposes;
    }

    @Override public List<String> getConsentedVendors() {
        if (legIntPurposeIds == null) this.legIntPurposeIds = new ArrayList<>();
        return legIntPurposeIds;
    }

    /**
     * This and the following members that call VendorTcfV1Utils pass this instance and return or
     * apply its result.
     */
    @Override public DeviceStorageDisclosures getStatus() {
        return VendorTcfV1Utils.getVendorDetails(this);
    }

    @Override public void setVendorIds(List list) {
        VendorTcfV1Utils.rejectFlexiblePurposes(this, list);
    }
    @Override public boolean isConsentGiven() {
        return VendorTcfV1Utils.isVendorExcluded(this);
    }
    @Override public boolean isLegIntAllowed() {
        return VendorTcfV1Utils.isVendorIncluded(this);
    }

    @Override public String getDescription() {
        return VendorTcfV1Utils.getVendorStringId(this);
    }

    @Override public List getFeatures() {
        return VendorTcfV1Utils.emptyPurposes(this);
    }
    @Override public List getSpecialFeatures() {
        return VendorTcfV1Utils.emptySpecialFeatures(this);
    }
    @Override public void setStatus(DeviceStorageDisclosures status) {
        VendorTcfV1Utils.setVendorDetails(this, status);
    }
    @Override public List getSpecialPurposes() {
        return VendorTcfV1Utils.emptyFlexiblePurposes(this);
    }
    @Override public void setFeatures(List list) {
        VendorTcfV1Utils.rejectSpecialFeatures(this, list);
    }
    @Override public List getDataDisclosures() {
        return VendorTcfV1Utils.emptyLegIntPurposes(this);
    }
    @Override public Long getExpiration() {
        return VendorTcfV1Utils.getVendorLongId(this);
    }

    @Override public List<String> getPurposeIds() {
        return getPurposes();
    }
    @Override public void setPurposeIds(List<String> ids) {
        this.purposeIds = ids;
    }
    @Override public List<String> getLegIntPurposeIds() {
        // Same list as getConsentedVendors, created on first read when null.
        return getConsentedVendors();
    }
    @Override public void setLegIntPurposeIds(List<String> ids) {
        this.legIntPurposeIds = ids;
    }
    @Override public List<String> getFlexiblePurposeIds() {
        return VendorTcfV1Utils.emptyFlexiblePurposes(this);
    }
    @Override public List<String> getFeatureIds() {
        return VendorTcfV1Utils.emptyPurposes(this);
    }
    /**
     * Discards the ids; this class keeps no feature field.
     */
    @Override public void setFeatureIds(List<String> ids) {
    }
    @Override public List<String> getSpecialFeatureIds() {
        return VendorTcfV1Utils.emptySpecialFeatures(this);
    }
    @Override public void setSpecialFeatureIds(List<String> ids) {
        VendorTcfV1Utils.rejectSpecialFeatures(this, ids);
    }
}
