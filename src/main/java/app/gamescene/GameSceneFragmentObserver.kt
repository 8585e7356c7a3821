/*
 * Passes each non-null Boolean value on to the fragment's bannerHandle as a visibility change;
 * null values are ignored.
 */
package app.gamescene

import androidx.lifecycle.Observer
import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment

class GameSceneFragmentObserver<T>(val fragment: GameSceneFragment) : Observer<T> {
    override fun onChanged(value: T) {
        (value as Boolean?)?.let {
            fragment.bannerHandle?.onVisibilityChanged(it)
        }
    }
}
