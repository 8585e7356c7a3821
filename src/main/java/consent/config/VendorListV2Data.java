/*
 * Holds VendorListV2Data data bound by Gson: vendors, purposes, special features, GDPR country
 * codes and languages. The constructor seeds each field with an empty list or Languages, so a key
 * absent from the JSON leaves an empty value rather than null. The getters return those same live
 * objects.
 */
package consent.config;

import com.google.gson.annotations.SerializedName;
import consent.ui.Purpose;
import consent.ui.Vendor;
import consent.config.model.SpecialFeature;
import java.util.ArrayList;
import java.util.Collection;

public class VendorListV2Data implements VendorListData {
    @SerializedName("vendors")
    public Collection<Vendor> vendors;
    /**
     * Bound to the "purposesV2" key, so a "purposes" key in the JSON is not read into this field.
     */
    @SerializedName("purposesV2")
    public Collection<Purpose> purposes;
    @SerializedName("specialFeatures")
    public Collection<SpecialFeature> specialFeatures;
    @SerializedName("gdprCountryCodes")
    public Collection<String> gdprCountryCodes;
    @SerializedName("languages")
    public Languages languages;

    /**
     * Gson calls this no-argument constructor before filling fields, which is why the defaults
     * survive for missing keys.
     */
    public  VendorListV2Data(){
        vendors = new ArrayList<>();
        purposes = new ArrayList<>();
        specialFeatures = new ArrayList<>();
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
    public Collection<SpecialFeature> getSpecialFeatures() {
        return specialFeatures;
    }

    @Override
    public Languages getLanguages() {
        return languages;
    }

    @Override
    public Collection<Purpose> getPurposes() {
        return purposes;
    }
}
