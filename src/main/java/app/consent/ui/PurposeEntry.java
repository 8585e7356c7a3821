/*
 * Maps one configured purpose category from JSON through Gson. The getters replace a missing value
 * with an empty string and store it, so callers never see null.
 */
package app.consent.ui;

public class PurposeEntry {

    @com.google.gson.annotations.SerializedName("purposeId")
    private String purposeId;

    @com.google.gson.annotations.SerializedName("type")
    private String type;

    @com.google.gson.annotations.SerializedName("icon")
    private String icon;

    public String getIcon() {
        if (this.icon == null) {
            this.icon = "";
        }
        return this.icon;
    }

    public String getPurposeId() {
        if (this.purposeId == null) {
            this.purposeId = "";
        }
        return this.purposeId;
    }
}
