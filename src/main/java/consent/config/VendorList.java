/*
 * Contract shared by the v1 and v2 vendor lists that ConfigLoader fills: vendors keyed by string,
 * lastUpdated read as a string but set as a Date, and a settable highest vendor id.
 */
package consent.config;

import consent.config.model.Feature;
import consent.config.model.SpecialPurpose;
import consent.ui.Vendor;

import java.util.Date;
import java.util.HashMap;

public interface VendorList {

    HashMap<String, Vendor> getVendors();
    void setMaxVendorId(int maxVendorId);

    String getLastUpdated();
    void setLastUpdated(Date lastUpdated);

    int getVersion();
    int getVendorCount();

    HashMap<String, SpecialPurpose> getGvlVendors();
    HashMap<String, Feature> getGoogleVendors();
    int getMaxVendorId();

}
