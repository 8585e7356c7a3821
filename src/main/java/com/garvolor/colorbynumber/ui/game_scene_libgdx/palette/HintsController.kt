package com.garvolor.colorbynumber.ui.game_scene_libgdx.palette

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GetHintsInactive
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GetHintsState
import com.garvolor.colorbynumber.oilpainting.R

/**
 * Shows the game scene's get-hints offer as its state says: hidden when inactive; while it fills
 * up, shown with the hints it offers and how far it has come (not tappable yet); once full, tappable
 * with its ripple ring.
 */
class HintsController(
    private val hints: View,
    private val hintsText: TextView,
    private val hintsTimer: TextView,
    private val hintsRippleRing: View,
) {
    fun update(state: GetHintsState) {
        when (state) {
            GetHintsInactive -> hints.isVisible = false
            is GetHintsState.Progress -> {
                hints.isVisible = true
                hints.isEnabled = false
                hintsText.text = hintsText.context.getString(R.string.game_scene_get_hints_count, state.hintsCount)
                hintsTimer.isVisible = true
                hintsTimer.text = hintsTimer.context.getString(R.string.game_scene_get_hints_progress, state.progress, state.max)
                hintsRippleRing.isVisible = false
            }
            is GetHintsState.Active -> {
                hints.isVisible = true
                hints.isEnabled = true
                hintsText.text = hintsText.context.getString(R.string.game_scene_get_hints_count, state.hintsCount)
                hintsTimer.isVisible = false
                hintsRippleRing.isVisible = true
            }
        }
    }
}
