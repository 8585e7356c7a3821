/*
 * Immutable booster display state: visible by default, with an optional message.
 */
package app.gamescene.interactor

data class BoosterState(
    val isVisible: Boolean = true,
    val msg: String? = null
)
