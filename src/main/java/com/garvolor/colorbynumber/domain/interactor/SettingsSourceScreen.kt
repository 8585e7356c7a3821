package com.garvolor.colorbynumber.domain.interactor

/**
 * The screen a setting was changed on, as reported to analytics; the code names only the settings
 * screen. [rawValue] is the value sent.
 */
enum class SettingsSourceScreen(val rawValue: String) {
    Settings("settings"),
}
