/*
 * Exposes a time in milliseconds, which is null when none is available.
 */
package app.gallery2

interface TimeSource {
    val timeMillis: Long?
}
