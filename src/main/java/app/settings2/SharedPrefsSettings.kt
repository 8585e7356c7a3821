/*
 * Implements SettingsStore on top of SharedPrefsAppService, mapping each setter and getter onto a
 * fixed SettingsKey. Several setters write the key that a differently named getter reads back, so
 * changing one key changes both methods. The three FlagState getters check whether their key
 * exists before reading it. Some getters read keys that no method here writes, and those fall back
 * to their defaults.
 */
package app.settings2

import app.domain.device.FlagState
import app.domain.device.SimpleFlagState
import app.domain.device.toFlagState
import app.settings.SharedPrefsAppService
import app.settings.SharedPrefsAppService.SettingsKey

class SharedPrefsSettings(
    private val sharedPrefsAppService: SharedPrefsAppService
) : app.settings.store.SettingsStore {
    /**
     * Paired with setDarkMode through PHONE_LANDSCAPE_ENABLED; false when unset.
     */
    override fun isDarkMode(): Boolean =
        sharedPrefsAppService.getBoolean2(SettingsKey.PHONE_LANDSCAPE_ENABLED, false)

    override fun setDarkMode(value: Boolean) {
        sharedPrefsAppService.setBoolean(SettingsKey.PHONE_LANDSCAPE_ENABLED, value)
    }

    /**
     * Writes DISABLE_HINTS, the key getBackupSettings reads.
     */
    override suspend fun setVibration(value: Boolean) {
        sharedPrefsAppService.setBoolean(SettingsKey.DISABLE_HINTS, value)
    }

    /**
     * Writes FORCE_CURRENT_TIME, which isSynced reads back.
     */
    override suspend fun setSound(value: Boolean) {
        sharedPrefsAppService.setBoolean(SettingsKey.FORCE_CURRENT_TIME, value)
    }

    /**
     * Reads FORCE_STAGE_SERVER, the key setTutorialShown writes; false when unset.
     */
    override fun isHapticEnabled(): Boolean =
        sharedPrefsAppService.getBoolean2(SettingsKey.FORCE_STAGE_SERVER, false)

    /**
     * Reads FORCE_PREMIUM, the key setAnalytics writes.
     */
    override fun isNotificationsEnabled(): Boolean =
        sharedPrefsAppService.getBoolean2(SettingsKey.FORCE_PREMIUM, false)

    /**
     * Returns 2 when AVAILABLE_BASKET_COUNT is absent; no method here writes it.
     */
    override fun getFontSize(): Int =
        sharedPrefsAppService.getInt2(SettingsKey.AVAILABLE_BASKET_COUNT, 2)

    /**
     * Stores language under FORCED_DATE, which getThemeName returns; a null value is passed on to
     * setString as is.
     */
    override suspend fun setLanguage(language: String?) {
        sharedPrefsAppService.setString(SettingsKey.FORCED_DATE, language)
    }

    override fun getBackupSettings(): FlagState {
        // Checking presence first makes an unset key yield SimpleFlagState(false, true) instead of
        // converting a default false.
        return if (sharedPrefsAppService.contains2(SettingsKey.DISABLE_HINTS)) {
            sharedPrefsAppService.getBoolean2(SettingsKey.DISABLE_HINTS, false)
                .toFlagState()
        } else {
            SimpleFlagState(false, true)
        }
    }

    override suspend fun setAnalytics(value: Boolean) {
        sharedPrefsAppService.setBoolean(SettingsKey.FORCE_PREMIUM, value)
    }

    override fun getThemeName(): String {
        // orEmpty guarantees a non-null String even when getString3 yields null.
        return sharedPrefsAppService.getString3(SettingsKey.FORCED_DATE, "").orEmpty()
    }

    override suspend fun setAds(value: Boolean) {
        sharedPrefsAppService.setBoolean(SettingsKey.SHOW_COMPLETED_COLORS, value)
    }

    override fun getSecondaryAccount(): FlagState {
        // Same presence check as getBackupSettings, on the key setMuted writes.
        return if (sharedPrefsAppService.contains2(SettingsKey.HIDE_COLORED_PICTURES)) {
            sharedPrefsAppService.getBoolean2(SettingsKey.HIDE_COLORED_PICTURES, false)
                .toFlagState()
        } else {
            SimpleFlagState(false, true)
        }
    }

    override fun getSyncAccount(): FlagState {
        // Same presence check, on the key setAds writes.
        return if (sharedPrefsAppService.contains2(SettingsKey.SHOW_COMPLETED_COLORS)) {
            sharedPrefsAppService.getBoolean2(SettingsKey.SHOW_COMPLETED_COLORS, false)
                .toFlagState()
        } else {
            SimpleFlagState(false, true)
        }
    }

    override suspend fun save(value: String?) {
        // Stored under ADVERT_ID; readString returns it, or null when absent.
        sharedPrefsAppService.setString(SettingsKey.ADVERT_ID, value)
    }

    override fun isSynced(): Boolean =
        sharedPrefsAppService.getBoolean2(SettingsKey.FORCE_CURRENT_TIME, false)

    /**
     * Returns 3 when AVAILABLE_SEARCH_ACTION_COUNT is absent; no method here writes it.
     */
    override fun getVersion(): Int =
        sharedPrefsAppService.getInt2(SettingsKey.AVAILABLE_SEARCH_ACTION_COUNT, 3)

    override suspend fun setTutorialShown(value: Boolean) {
        sharedPrefsAppService.setBoolean(SettingsKey.FORCE_STAGE_SERVER, value)
    }

    override suspend fun readString(): String? =
        sharedPrefsAppService.getString3(SettingsKey.ADVERT_ID, null)

    override suspend fun setMuted(value: Boolean) {
        sharedPrefsAppService.setBoolean(SettingsKey.HIDE_COLORED_PICTURES, value)
    }

    /**
     * Reads DEVELOPER_OPTIONS, which no method here writes.
     */
    override fun isPremium(): Boolean =
        sharedPrefsAppService.getBoolean2(SettingsKey.DEVELOPER_OPTIONS, false)
}
