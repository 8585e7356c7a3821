/*
 * Runnable that hides the fragment's overlay view when it runs.
 */
package app.gamescene

import ads.interstitial.adapters.CoroutineUtils
import app.init.ViewIds
import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment

class HideOverlayRunnable(private val fragment: GameSceneFragment) : Runnable {
    override fun run() {
        // The cached lookup can return null, for example when no view exists yet, and then the run
        // does nothing.
        val overlay = fragment.findCachedViewById(ViewIds.overlay)
        if (overlay != null) {
            CoroutineUtils.setVisible(overlay, false)
        }
    }
}
