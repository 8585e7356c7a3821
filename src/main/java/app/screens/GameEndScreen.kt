/*
 * Navigation screen for the game end view: it wraps imageId in GameEndFragment.Args and stores it
 * as the parcelable ARGS argument of a new GameEndFragment. As a data class, two screens with the
 * same imageId are equal.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.gameend.GameEndFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

data class GameEndScreen(val imageId: Long) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val args = GameEndFragment.Args(imageId)
        val fragment: Fragment = GameEndFragment()
        fragment.arguments = Bundle().apply { putParcelable("ARGS", args) }
        return fragment
    }
}
