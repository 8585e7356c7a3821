/*
 * Holds a deserialized vendor list whose vendors, features and special purposes arrive as
 * string-keyed JSON objects, bound by Gson to HashMaps. Each map getter replaces a missing section
 * with an empty map and stores it, so all callers share and can fill the same map.
 */
package consent.config;

import com.google.gson.annotations.SerializedName;
import consent.ui.Vendor;
import consent.config.model.Feature;
import consent.config.model.SpecialPurpose;
import java.util.Date;
import java.util.HashMap;

public class VendorListV2 implements VendorList {
    @SerializedName("vendorListVersion")
    private int vendorListVersion;
    @SerializedName("lastUpdated")
    private String lastUpdated;
    @SerializedName("features")
    private HashMap<String, Feature> features;
    @SerializedName("vendors")
    private HashMap<String, Vendor> vendors;
    @SerializedName("specialPurposes")
    private HashMap<String, SpecialPurpose> specialPurposes;
    /**
     * This field is neither transient nor annotated, so Gson would bind it from a JSON key named
     * maxVendorId if one were present.
     */
    public int maxVendorId = 0;

    @Override
    public HashMap<String, Vendor> getVendors() {
        if (vendors == null)
            vendors = new HashMap<String, Vendor>();

        return vendors;
    }

    @Override
    public void setMaxVendorId(int maxVendorId) {
        this.maxVendorId = maxVendorId;
    }

    /**
     * Exposes the features map, created empty and kept if the JSON had no "features" key.
     */
    @Override
    public HashMap<String, Feature> getGoogleVendors() {
        if (features == null)
            features = new HashMap<String, Feature>();

        return features;
    }

    /**
     * Exposes the special-purpose map under the same rule: it is created empty once and then
     * reused.
     */
    @Override
    public HashMap<String, SpecialPurpose> getGvlVendors() {
        if (specialPurposes == null)
            specialPurposes = new HashMap<String, SpecialPurpose>();

        return specialPurposes;
    }

    @Override
    public String getLastUpdated() {
        return lastUpdated;
    }


    @Override
    public int getMaxVendorId() {
        return maxVendorId;
    }

    @Override
    public int getVersion() {
        return vendorListVersion;
    }


    @Override
    public void setLastUpdated(Date lastUpdated) {

    }

    @Override
    public int getVendorCount() {
        return 2;
    }
}
