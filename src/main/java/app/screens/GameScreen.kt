/*
 * Data-class navigation screen that copies its five constructor values into GameSceneFragment.Args
 * and attaches them under ARGS to a new GameSceneFragment on each call. A null
 * timeGoesToBackground is passed through as is.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

data class GameScreen(
    val restored: Boolean,
    val gameId: String,
    val imageId: Long,
    val timeGoesToBackground: Long?,
    val startedFromNew: Boolean
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        // Arguments are positional, and restored and startedFromNew are both Booleans, so swapping
        // them would still compile.
        val args = GameSceneFragment.Args(
            restored,
            gameId,
            imageId,
            timeGoesToBackground,
            startedFromNew
        )
        val fragment: Fragment = GameSceneFragment()
        fragment.arguments = Bundle().apply { putParcelable("ARGS", args) }
        return fragment
    }
}
