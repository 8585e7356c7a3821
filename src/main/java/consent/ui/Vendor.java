package consent.ui;

import java.util.List;

/**
 * A vendor of the consent SDK's vendor list (TCF v1 or v2 entry, or a custom vendor of the
 * config): the item accessors of {@link ConsentItem} plus the purpose and feature id lists under
 * their own names, which the resolver and the config loader read and trim.
 */
public interface Vendor extends ConsentItem {

    /** Purposes the vendor asks consent for. */
    List<String> getPurposeIds();
    void setPurposeIds(List<String> ids);

    /** Purposes the vendor processes under legitimate interest. */
    List<String> getLegIntPurposeIds();
    void setLegIntPurposeIds(List<String> ids);

    /** Purposes the vendor can take under either legal basis. */
    List<String> getFlexiblePurposeIds();

    List<String> getFeatureIds();
    void setFeatureIds(List<String> ids);

    List<String> getSpecialFeatureIds();
    void setSpecialFeatureIds(List<String> ids);
}
