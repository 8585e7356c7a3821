/*
 * Single-method contract reporting whether an implementer is ready.
 */
package app.core

interface Readiness {

    fun isReady(): Boolean
}
