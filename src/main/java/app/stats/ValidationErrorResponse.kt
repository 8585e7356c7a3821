/*
 * Ties one object id to the fields that failed validation, each with messages.
 */
package app.stats

data class ValidationErrorResponse(
    val objectId: String,
    val fields: List<ErrorDescriptionResponse>
)
