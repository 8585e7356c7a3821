/*
 * Holds both FlagState booleans as fixed constructor values and returns them unchanged.
 */
package app.domain.device

class SimpleFlagState(
    override val value: Boolean,
    private val other: Boolean,
) : FlagState {
    override fun isOther(): Boolean = other
}
