/*
 * Callback taking an int and a float that fades out the fragment's hints over 200 ms once the int
 * reaches zero.
 */
package app.gamescene

import android.widget.ImageView
import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment

internal class DelayedFragmentCallback(
    private val fragment: GameSceneFragment,
    view: ImageView,
) : (Int, Float) -> Unit {
    override fun invoke(
        value: Int,
        scale: Float,
    ) {
        if (value == 0) {
            GameSceneFragment.fadeOutHints(fragment, 200L)
        }
    }
}
