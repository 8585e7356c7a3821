package app.consent2

/**
 * As a data class, two statuses are equal only when all four fields match, consentString included.
 */
data class GdprVendorStatus(
    /**
     * Specify the vendor id
     */
    val gdprVendor: VendorId,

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
