/*
 * Cicerone screen that returns a new DevSettingsFragment, with no arguments, on every getFragment
 * call.
 */
package app.screens

import androidx.fragment.app.Fragment
import app.di.providers.context.DevSettingsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object ContentScreen : SupportAppScreen() {

    override fun getFragment(): Fragment = DevSettingsFragment()
}
