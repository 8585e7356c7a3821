package com.garvolor.colorbynumber.navigation.screens

import com.garvolor.colorbynumber.navigation.ScreenKey

/** Settings container dialog on the global stack; it hosts the settings stack. */
class SettingsScreen : AppScreen(KEY) {
    companion object {
        val KEY = ScreenKey("SettingsScreen")
    }
}

/** Root of the settings stack (sound, vibration, links). */
object SettingsRootScreen : AppScreen(ScreenKey("SettingsRootScreen")) {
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
    companion object {
        val KEY = ScreenKey("HowToPlayScreen")
    }
}

/** Statistics dialog on the settings stack. */
object StatisticsScreen : AppScreen(ScreenKey("StatisticsScreen")) {
    val KEY get() = ownKey
}
