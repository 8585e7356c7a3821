/*
 * Gson-mapped special purpose that exposes only id, name and legal description. Its type
 * "special_purpose" makes nameKey return "special_purpose_1_name" for id "1". A missing id gives
 * "special_purpose_null_name".
 */
package consent.config.model;

import com.google.gson.annotations.SerializedName;

public class SpecialPurpose extends TypedItem {
    @SerializedName("id") private String id;
    @SerializedName("iabId") private String iabId;
    @SerializedName("name") private String name;
    @SerializedName("description") private String description;
    @SerializedName("descriptionLegal") private String descriptionLegal;

    @Override public String getDescriptionLegal() {
        return descriptionLegal;
    }

    @Override public String getId() {
        return id;
    }

    @Override public String getName() {
        return name;
    }

    @Override public String getType() {
        return "special_purpose";
    }
}
