/*
 * App settings contract extending AdModule.AdStore. Tutorial, premium, language, dark mode,
 * notifications, font size, version and flag states are read as plain properties, while changes go
 * through suspending setters, including ones for muted and haptic state.
 */
package app.settings.store

import app.ads.mediation.api.AdModule
import app.domain.device.FlagState

interface SettingsStore : AdModule.AdStore {
    /**
     * This is the only property writable directly rather than through a suspend setter.
     */
    var isSynced: Boolean
    suspend fun setTutorialShown(shown: Boolean)
    suspend fun setPremium(premium: Boolean)
    val isTutorialShown: Boolean
    val isPremium: Boolean
    val version: Int
    suspend fun setLanguage(language: String)
    val secondaryAccount: FlagState
    suspend fun setDarkMode(darkMode: Boolean)
    val language: String
    suspend fun setNotificationsEnabled(enabled: Boolean)
    val backupSettings: FlagState
    val analytics: FlagState
    val isDarkMode: Boolean
    val fontSize: Int
    suspend fun setMuted(muted: Boolean)
    suspend fun setHapticEnabled(enabled: Boolean)
    val isNotificationsEnabled: Boolean
}
