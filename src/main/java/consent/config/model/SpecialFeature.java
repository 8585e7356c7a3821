/*
 * Gson-mapped special feature. Unlike Feature, it also exposes description and iabId. Its type
 * "special_feature" makes nameKey return "special_feature_1_name" for id "1". Fields stay null
 * when the JSON lacks their key.
 */
package consent.config.model;

import com.google.gson.annotations.SerializedName;

public class SpecialFeature extends TypedItem {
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

    public String getDescription() {
        return description;
    }

    public String getIabId() {
        return iabId;
    }

    @Override public String getType() {
        return "special_feature";
    }
}
