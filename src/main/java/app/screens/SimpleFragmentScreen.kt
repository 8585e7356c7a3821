/*
 * Singleton Cicerone screen that returns a new RateUsDialog, without arguments, on each call.
 */
package app.screens

import androidx.fragment.app.Fragment
import app.ui.factories.session.RateUsDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

object SimpleFragmentScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return RateUsDialog()
    }
}
