/*
 * Three results getConsentStatus gives for a vendor id lookup.
 */
package consent.ui;

public enum ConsentStatus {
    ENABLE,
    DISABLE,
    UNKNOWN
}
