/*
 * Navigation screen that packs a restored flag, game id, image argument and three more flags into
 * SeldaZoFragment.Args and attaches them as ARGS to a new SeldaZoFragment. Unlike the data-class
 * screens here, it is a plain class, so two instances holding equal values are not equal.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.seldazo.SeldaZoFragment
import com.garvolor.colorbynumber.ui.model.ImageArg
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SeldaZoScreen(
    private val restored: Boolean,
    private val gameId: String,
    private val imageArg: ImageArg,
    private val isNewGame: Boolean,
    private val showBonus: Boolean,
    private val showTutorial: Boolean
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        // Order must match SeldaZoFragment.Args; the four Booleans would swap without a compile
        // error.
        val args = SeldaZoFragment.Args(
            restored,
            gameId,
            imageArg,
            isNewGame,
            showBonus,
            showTutorial
        )
        val fragment: Fragment = SeldaZoFragment()
        fragment.arguments = Bundle().apply { putParcelable("ARGS", args) }
        return fragment
    }
}
