/*
 * Navigation screen that returns a new SplashFragment, with no arguments, on each call.
 */
package app.screens

import androidx.fragment.app.Fragment
import app.di.viewmodel.SplashFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object HomeScreen2: SupportAppScreen() {
    override fun getFragment(): Fragment {
        return SplashFragment()
    }
}
