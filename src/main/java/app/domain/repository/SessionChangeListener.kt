/*
 * Single-method listener that can be written as a lambda. It receives a HeaderData that may be
 * null.
 */
package app.domain.repository

fun interface SessionChangeListener {
    fun onSessionChanged(state: HeaderData?)
}
