/*
 * Defines the read interface shared by the deserialized vendor-list data types. It also holds two
 * process-wide lookup maps and the Gson-bound languages block. Both maps are implicitly public
 * static final, so every implementation shares them, and LanguageNameMapper fills them from
 * purposes.
 */
package consent.config;

import com.google.gson.annotations.SerializedName;
import consent.ui.Purpose;
import consent.ui.Vendor;
import consent.config.model.SpecialFeature;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public interface VendorListData {

    /**
     * Keys are purpose getIabId values and values are getId values; nameToId holds the reverse
     * pairs.
     */
    Map<String, String> idToName = new HashMap<>();
    Map<String, String> nameToId = new HashMap<>();

    Collection<Vendor> getVendors();
    Collection<String> getCountryCodes();
    Collection<SpecialFeature> getSpecialFeatures();
    Languages getLanguages();
    Collection<Purpose> getPurposes();

    class Languages {
        @SerializedName("available")
        private Set<String> availableLanguages;

        public Set<String> getAvailableLanguages() {

            // A missing "available" key is replaced by an empty set, and that set is kept in the
            // field.
            if(availableLanguages == null)
                availableLanguages = new HashSet<>();

            return availableLanguages;
        }

        @SerializedName("default")
        private String defaultLanguage;

        public String getDefaultLanguage() {
            // A missing "default" key becomes "en" and is kept, so later calls return the same
            // value.
            if(defaultLanguage == null)
                defaultLanguage = "en";

            return defaultLanguage;
        }
    }
}
