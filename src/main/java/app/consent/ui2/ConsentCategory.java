/*
 * Lists four consent categories as constants with no fields or behaviour.
 */
package app.consent.ui2;

public enum ConsentCategory {
    CONSENT,
    LEGINT,
    ADDITIONAL,
    REQUIRED
}
