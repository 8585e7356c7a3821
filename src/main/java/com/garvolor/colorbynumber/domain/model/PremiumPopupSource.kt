/*
 * Records whether the premium popup was opened from Settings or from a game.
 */
package com.garvolor.colorbynumber.domain.model

sealed class PremiumPopupSource {
    data object Settings : PremiumPopupSource()
    data class Game(val source: GameSource) : PremiumPopupSource()
}
