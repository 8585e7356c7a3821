/*
 * Holds a deserialized vendor list in which Gson fills vendors and features as sets, using the
 * JSON keys named in the annotations. The id-keyed maps are transient, so Gson leaves them null.
 * getVendors and getGoogleVendors create them empty on first call and keep them, so every caller
 * shares one map that others may fill. getGvlVendors instead builds a map through VendorMapUtils
 * from this object on each call.
 */
package consent.config;

import com.google.gson.annotations.SerializedName;
import consent.ui.Vendor;
import consent.config.model.Feature;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

public class VendorListV1 implements VendorList {
    @SerializedName("vendorListVersion")
    private int vendorListVersion;
    @SerializedName("lastUpdated")
    private String lastUpdated;
    @SerializedName("vendors")
    private Set<Vendor> vendors;
    @SerializedName("features")
    private Set<Feature> features;

    /**
     * Transient fields are skipped by Gson, so both start null and hold only what code puts into
     * the returned maps.
     */
    public transient HashMap<String, Vendor> vendorsById;
    public transient HashMap<String, Feature> featuresById;

    /**
     * Starts at 0 and changes only through setMaxVendorId or direct assignment, since it is
     * public.
     */
    public int maxVendorId = 0;

    @Override
    public HashMap<String, Vendor> getVendors() {
        if (vendorsById == null)
            vendorsById = new HashMap<String, Vendor>();

        return vendorsById;
    }

    @Override
    public void setMaxVendorId(int maxVendorId) {
        this.maxVendorId = maxVendorId;
    }

    @Override
    public HashMap<String, Feature> getGoogleVendors() {
        if (featuresById == null)
            featuresById = new HashMap<String, Feature>();

        return featuresById;
    }

    public Set<Feature> getFeatures() {
        return features;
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

    /**
     * Gives the raw set read from the "vendors" key, which stays null when that key is absent.
     */
    public Set<Vendor> getVendors2() {
        return vendors;
    }

    /**
     * Each call builds a new map from this list, so changes to one returned map are not seen by
     * the next call.
     */
    @Override
    public HashMap getGvlVendors() {
        return VendorMapUtils.createVendorMap(this);
    }

    @Override
    public void setLastUpdated(Date lastUpdated) {

    }

    @Override
    public int getVendorCount() {
        return VendorMapUtils.defaultMaxVendorId(this);
    }
}
