package com.garvolor.colorbynumber.navigation.screens

import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.navigation.ScreenKey
import com.garvolor.colorbynumber.ui.dialogs.how_to_play.HowToPlayDialog
import com.garvolor.colorbynumber.ui.dialogs.how_to_play.HowToPlayDialogArgs
import com.garvolor.colorbynumber.ui.dialogs.statistics.StatisticsDialog
import com.garvolor.colorbynumber.ui.dialogs.statistics.StatisticsDialogArgs
import com.garvolor.colorbynumber.ui.settings.SettingsContainerDialogFragment
import com.garvolor.colorbynumber.ui.settings.SettingsDialogContainerFragmentArgs
import com.garvolor.colorbynumber.ui.settings.SettingsFragment
import com.garvolor.colorbynumber.ui.settings.SettingsFragmentArgs
import com.garvolor.common.mvvm.base.view_model.toBundle

/** Settings container dialog on the global stack; it hosts the settings stack. */
class SettingsScreen : AppScreen(KEY) {
    override fun getFragment(): Fragment = SettingsContainerDialogFragment().apply { arguments = SettingsDialogContainerFragmentArgs().toBundle() }

    companion object {
        val KEY = ScreenKey("SettingsScreen")
    }
}

/** Root of the settings stack (sound, vibration, links). */
object SettingsRootScreen : AppScreen(ScreenKey("SettingsRootScreen")) {
    override fun getFragment(): Fragment = SettingsFragment().apply { arguments = SettingsFragmentArgs().toBundle() }

    val KEY get() = ownKey
}

/** Settings section opened over the settings root (coloring "well done" options). */
class SettingsSectionScreen : AppScreen(KEY) {
    companion object {
        val KEY = ScreenKey("SettingsSectionScreen")
    }
}

/** Developer settings on the settings stack. */
object DevSettingsScreen : AppScreen(ScreenKey("DevSettingsScreen")) {
    val KEY get() = ownKey
}

/** How-to-play dialog on the settings stack. */
class HowToPlayScreen : AppScreen(KEY) {
    override fun getFragment(): Fragment = HowToPlayDialog().apply { arguments = HowToPlayDialogArgs().toBundle() }

    companion object {
        val KEY = ScreenKey("HowToPlayScreen")
    }
}

/** Statistics dialog on the settings stack. */
object StatisticsScreen : AppScreen(ScreenKey("StatisticsScreen")) {
    override fun getFragment(): Fragment = StatisticsDialog().apply { arguments = StatisticsDialogArgs().toBundle() }

    val KEY get() = ownKey
}
