package com.garvolor.colorbynumber.domain.model

/**
 * Which part of the settings opens from the tabs: the settings list alone, or the list with a
 * section pushed over it (AppRouter.openSettingsFromTabs; deep links open HowToPlay).
 */
enum class SettingsSection {
    Settings,
    ColoringWellDone,
    HowToPlay,
}
