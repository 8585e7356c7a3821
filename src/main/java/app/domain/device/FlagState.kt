/*
 * Pairs a boolean value with a second boolean read through isOther.
 */
package app.domain.device

interface FlagState {
    val value: Boolean

    fun isOther(): Boolean
}
