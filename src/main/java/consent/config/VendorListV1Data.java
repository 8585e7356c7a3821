/*
 * Holds VendorListV1Data data bound by Gson: vendors, purposes, GDPR country codes and languages,
 * each read from the key named in its annotation. Getters return the live fields.
 */
package consent.config;

import com.google.gson.annotations.SerializedName;
import consent.ui.Purpose;
import consent.ui.Vendor;
import java.util.ArrayList;
import java.util.Collection;

public class VendorListV1Data implements VendorListData {
    @SerializedName("vendors")
    public Collection<Vendor> vendors;
    @SerializedName("purposes")
    public Collection<Purpose> purposes;
    @SerializedName("gdprCountryCodes")
    public Collection<String> gdprCountryCodes;
    @SerializedName("languages")
    public Languages languages;

    /**
     * Gson builds the object through this constructor, so a key missing from the JSON leaves an
     * empty value here rather than null.
     */
    public  VendorListV1Data(){
        vendors = new ArrayList<>();
        purposes = new ArrayList<>();
        gdprCountryCodes = new ArrayList<>();
        languages = new Languages();
    }

    @Override
    public Collection<Vendor> getVendors() {
        return vendors;
    }

    @Override
    public Collection<String> getCountryCodes() {
        return gdprCountryCodes;
    }

    @Override
    public Languages getLanguages() {
        return languages;
    }

    @Override
    public Collection<Purpose> getPurposes() {
        return purposes;
    }

    /**
     * Returns a new empty list on every call, so anything added to it is not kept.
     */
    @Override
    public Collection getSpecialFeatures() {
        return EmptyCollections.newEmptyCollection(this);
    }
}
