/*
 * Gson-mapped feature item whose type is "feature", so for id "2" nameKey yields "feature_2_name".
 * toString returns the bare id.
 */
package consent.config.model;

import com.google.gson.annotations.SerializedName;

public class Feature extends TypedItem {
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

    @Override public String toString() {
        return id;
    }

    @Override public String getType() {
        return "feature";
    }
}
