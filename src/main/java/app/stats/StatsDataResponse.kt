/*
 * Lists per-object validation errors and valid object strings; either list may be null.
 */
package app.stats

data class StatsDataResponse(
    val validationErrors: List<ValidationErrorResponse>?,
    val validObjects: List<String>?
)
