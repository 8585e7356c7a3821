/*
 * Declares the contract for one consent entry: name, id, description, category, policy URLs, a
 * VendorNamespaces mode, a DeviceStorageDisclosures status, string lists of purposes, features and
 * vendors, and three boolean flags; only some of these values have setters.
 */
package consent.ui;

import consent.config.model.DeviceStorageDisclosures;
import consent.config.model.VendorNamespaces;
import java.util.List;

public interface ConsentItem {

    String getName();
    String getId();
    String getDescription();
    VendorNamespaces getMode();
    List<String> getDataDisclosures();
    List<String> getPurposes();
    List<String> getSpecialPurposes();
    List<String> getFeatures();
    List<String> getSpecialFeatures();
    List<String> getLegIntPurposes();
    List<String> getConsentedVendors();
    String getCategory();
    String getPrivacyPolicyUrl();
    DeviceStorageDisclosures getStatus();
    void setPurposes(List<String> list);
    void setFeatures(List<String> list);
    void setSpecialFeatures(List<String> list);
    void setParent(ConsentItem item);
    boolean isEnabled();
    boolean isConsentGiven();
    boolean isLegIntAllowed();
    void setDescription(String desc);
    void setStatus(DeviceStorageDisclosures status);
    void setVendorIds(List<String> ids);
    void setPolicyUrl(String url);
    String getPolicyUrl();
    /**
     * Returns a boxed Long, so an implementation can return null rather than a number.
     */
    Long getExpiration();
}
