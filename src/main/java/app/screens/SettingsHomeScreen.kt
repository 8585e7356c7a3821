/*
 * Singleton navigation screen for a new SettingsFragment. Its ARGS argument is an empty Bundle,
 * which can be stored with putParcelable because Bundle implements Parcelable.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.settings.SettingsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object SettingsHomeScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment: Fragment = SettingsFragment()
        fragment.arguments = Bundle().apply { putParcelable("ARGS", Bundle()) }
        return fragment
    }
}
