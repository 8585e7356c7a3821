package app.consent2

/**
 * Unlike GdprVendorStatus, it carries no vendor id and describes consent for the app.
 */
data class GdprPublisherStatus(
    /**
     * Indicate whether gdpr applicable
     */
    val gdprApplicable: Boolean,

    /**
     * Current consent string which relates to the app
     */
    val consentString: String,

    /**
     * Indicate whether user agrees to obtain consent for the app
     */
    val hasConsent: Boolean
)
