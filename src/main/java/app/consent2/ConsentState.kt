/*
 * Names the stages and outcomes getConsentState can report.
 */
package app.consent2

enum class ConsentState {
    UNKNOWN,
    IN_PROGRESS,
    DIALOG_CLOSED,
    DIALOG_OPENED,
    DIALOG_NOT_REQUIRED,
    GDPR_NOT_REQUIRED,
    CMP_ERROR,
    CMP_SKIPPED
}
