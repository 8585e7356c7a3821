package app.consent.ui;

/**
 * The getters store and return an empty string for an unset field, so callers never get null.
 */
public class PurposeEntry {

    @g.l.e.s.c("purposeId")
    private String purposeId;

    @g.l.e.s.c("type")
    private String type;

    @g.l.e.s.c("icon")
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
