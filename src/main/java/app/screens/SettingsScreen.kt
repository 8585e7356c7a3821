/*
 * Navigation screen for SettingsContainerFragment that passes its SettingsScreen value as the
 * serializable ARG_TYPE argument. When the caller gives none, it uses
 * SettingsContainerFragment.SettingsScreen.DEFAULT.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.settings.SettingsContainerFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SettingsScreen(
    private val settingsScreen: SettingsContainerFragment.SettingsScreen = SettingsContainerFragment.SettingsScreen.DEFAULT
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment: Fragment = SettingsContainerFragment()
        fragment.arguments = Bundle().apply { putSerializable("ARG_TYPE", settingsScreen) }
        return fragment
    }
}
