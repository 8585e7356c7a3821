/*
 * Base for typed items; nameKey joins the subclass type and id, as in "feature_5_name".
 */
package consent.config.model;

public abstract class TypedItem {
    public String nameKey() {
        return getType() + "_" + getId() + "_name";
    }
    abstract public String getDescriptionLegal();
    abstract public String getId();
    abstract public String getName();
    abstract public String getType();
}
