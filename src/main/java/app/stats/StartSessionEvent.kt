/*
 * Session start event: a type string plus seconds spent in background.
 */
package app.stats

data class StartSessionEvent(
    val type: String,
    val backgroundTimeInSeconds: Long
)
