/*
 * Navigation screen that opens GameStartPopup with an image argument and three flags packed into
 * GameStartPopup.Args under ARGS. By default there is no animation, auto start is on and the game
 * is not restored, so callers passing only the image get that setup.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.gamestart.GameStartPopup
import com.garvolor.colorbynumber.ui.model.ImageArg
import ru.terrakok.cicerone.android.support.SupportAppScreen

class GameStartScreen(
    private val imageArg: ImageArg,
    private val showAnimation: Boolean = false,
    private val autoStart: Boolean = true,
    private val isRestored: Boolean = false,
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        // The three Booleans are passed by position; swapping any two of them would still compile.
        val args = GameStartPopup.Args(imageArg, showAnimation, autoStart, isRestored)
        val fragment: Fragment = GameStartPopup()
        fragment.arguments = Bundle().apply { putParcelable("ARGS", args) }
        return fragment
    }
}
