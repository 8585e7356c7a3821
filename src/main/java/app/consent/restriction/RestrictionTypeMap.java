/*
 * Gives each RestrictionType ordinal a case number starting at 1 for switch lookups; two identical
 * four-slot tables are filled, and ordinal 3 keeps the default 0 in both.
 */
package app.consent.restriction;

import com.iabtcf.v2.RestrictionType;

public final class RestrictionTypeMap {
    public static final int[] CASE_BY_ORDINAL;
    public static final int[] CASE_BY_ORDINAL_COPY;

    static {
        RestrictionType.values();
        CASE_BY_ORDINAL = new int[4];
        // NOT_ALLOWED
        CASE_BY_ORDINAL[0] = 1;
        // REQUIRE_CONSENT
        CASE_BY_ORDINAL[1] = 2;
        // REQUIRE_LEGITIMATE_INTEREST
        CASE_BY_ORDINAL[2] = 3;
        RestrictionType.values();
        CASE_BY_ORDINAL_COPY = new int[4];
        CASE_BY_ORDINAL_COPY[0] = 1;
        CASE_BY_ORDINAL_COPY[1] = 2;
        CASE_BY_ORDINAL_COPY[2] = 3;
    }
}
