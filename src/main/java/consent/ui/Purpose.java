/*
 * Purpose model whose id, IAB id, name and descriptions are filled through Gson, while the
 * transient flags are set at runtime by the resolver and view models. Identity is the id alone:
 * equals and hashCode use only id, so instances with the same id collapse in the hash sets used
 * elsewhere. The id must not be null, because both methods dereference it.
 */
package consent.ui;

import consent.config.model.TypedItem;
import app.consent.ui.PurposeEntry;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Purpose with extra transient state fields that are not serialized.
 */
public class Purpose extends TypedItem {
    public transient boolean selected = false;
    /**
     * Set to true by ConsentResolver when a selected vendor lists this purpose for legitimate
     * interest.
     */
    public transient boolean legitimateInterest = false;
    /**
     * Set to true by ConsentResolver for purposes and special features that a selected vendor uses
     * under consent.
     */
    public transient boolean consentPurpose = false;
    /** Set by ConsentManager for the app's essential purposes, which need no consent. */
    public transient boolean exempt = false;
    @SerializedName("id")
    private String id;
    @SerializedName("iabId")
    private String iabId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("descriptionLegal")
    private String descriptionLegal;
    /**
     * True for special features built by ConsentResolver; custom purposes from the app config are
     * built with false.
     */
    public transient boolean custom;
    public transient PurposeEntry uiState;

    /**
     * The selected argument is not assigned, so every new instance starts with selected false.
     */
    public Purpose(String id, String iabId, String name, String description, String descriptionLegal, boolean selected, boolean custom) {
        this.id = id;
        this.iabId = iabId;
        this.name = name;
        this.description = description;
        this.descriptionLegal = descriptionLegal;
        this.custom = custom;
    }

    /**
     * Duplicate ids collapse in the returned set.
     */
    public static Set<String> getIds(Collection<Purpose> purposes) {
        HashSet<String> ids = new HashSet<>();
        for (Purpose purpose : purposes) {
            //noinspection ConstantConditions
            ids.add(purpose.id);
        }
        return ids;
    }

    public String getDisplayName() {
        return this.name;
    }

    @Override
    public String getId() {
        //noinspection ConstantConditions
        return this.id;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only ids, so two separately built instances with the same id are equal.
        if (obj == this) return true;
        if (obj instanceof Purpose) {
            if (((Purpose) obj).id.equals(this.id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getType() {
        return "purpose";
    }

    @Override
    public int hashCode() {
        //noinspection ConstantConditions
        return this.id.hashCode();
    }

    @Override
    public String getName() {
        return this.name;
    }

    public String getIabId() {
        return this.iabId;
    }

    @Override
    public String getDescriptionLegal() {
        return this.descriptionLegal;
    }
}
