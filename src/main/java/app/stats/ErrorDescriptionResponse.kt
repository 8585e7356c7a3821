/*
 * Pairs a field name with the error messages reported for it.
 */
package app.stats

data class ErrorDescriptionResponse(
    val name: String,
    val errors: List<String>
)
