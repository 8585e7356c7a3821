package app.domain.repository

import app.domain.device.FlagState
import kotlinx.coroutines.flow.Flow

/**
 * Ads and sound are read as plain properties; the other preferences are exposed only as flows.
 */
interface SettingsStore {

    /**
     * Флаг доступности рекламных баннеров.
     */
    val isAdsEnabled: Boolean

    /**
     * Установка флага доступности рекламных банеров.
     */
    fun setAdsEnabled(isEnabled: Boolean)

    /**
     * Установка настройки звука
     */
    fun setSoundEnabled(enabled: Boolean)

    /**
     * Получение текущей настройки звука
     */
    val isSoundEnabled: Boolean

    /**
     * Установка настройки вибрации
     */
    fun setVibrationEnabled(enabled: Boolean)

    /**
     * Enables or disables in-game hints from settings.
     */
    fun setHintsEnabled(enabled: Boolean)

    /**
     * Observes the selected application language.
     */
    fun observeLanguage(): Flow<String?>

    /**
     * Emits the identifier of the most recently opened drawing.
     */
    fun observeLastPageId(): Flow<Int?>


    /**
     * Observes push notification preference.
     */
    fun observeNotificationsEnabled(): Flow<Boolean?>

    /**
     * Unlike the language and last page flows, this flow carries non-null values.
     */
    fun observeDailyProgress(): Flow<Int>

    /**
     * Emits the same FlagState type as the favourites and completed flows.
     */
    fun observeRecentPalettes(): Flow<FlagState>

    /**
     * Marks tutorial display state.
     */
    fun setTutorialShown(shown: Boolean)

    /**
     * Retrieves favourite drawing identifiers.
     */
    fun observeFavourites(): Flow<FlagState>

    /**
     * Retrieves completed drawing identifiers.
     */
    fun observeCompleted(): Flow<FlagState>

    /**
     * Updates the language preference.
     */
    fun setLanguage(language: String?)

    /**
     * Updates push notification preference.
     */
    fun setNotificationsEnabled(enabled: Boolean)

    /**
     * Updates the show colors preference.
     */
    fun setShowColors(show: Boolean)

    /**
     * Observes the user consent status.
     */
    fun observeConsent(): Flow<Boolean>
}
