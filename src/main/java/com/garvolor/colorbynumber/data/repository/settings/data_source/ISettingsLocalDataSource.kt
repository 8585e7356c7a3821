/*
 * Declares suspend getter and setter pairs for settings kept in device preferences. Nullable
 * getters (Boolean?, Int?, Long?, String?) leave room for no stored value, the music, sounds and
 * vibration toggles come back as DefaultBoolean, and the rest are non-null. Only setAdvertId
 * accepts null, so apart from the advert id a value can be written but not cleared through this
 * interface.
 */
package com.garvolor.colorbynumber.data.repository.settings.data_source

import com.garvolor.colorbynumber.domain.model.DefaultBoolean

/**
 * Settings kept in preferences on the device.
 */
interface ISettingsLocalDataSource {
    /**
     * Nullable, while setForcedCurrentTime takes a plain Long.
     */
    suspend fun getForcedCurrentTime(): Long?
    suspend fun setForcedCurrentTime(forced: Long)
    suspend fun isForceCurrentTime(): Boolean?
    suspend fun setForceCurrentTime(force: Boolean)
    /**
     * These three toggles return DefaultBoolean instead of Boolean?, yet each setter still takes a
     * plain Boolean.
     */
    suspend fun getMusicEnabled(): DefaultBoolean
    suspend fun setMusicEnabled(enabled: Boolean)
    suspend fun getSoundsEnabled(): DefaultBoolean
    suspend fun setSoundsEnabled(enabled: Boolean)
    suspend fun getVibrationEnabled(): DefaultBoolean
    suspend fun setVibrationEnabled(enabled: Boolean)
    suspend fun isHideColoredPictures(): Boolean?
    suspend fun setHideColoredPictures(hide: Boolean)
    suspend fun isShowCompletedColors(): Boolean?
    suspend fun setShowCompletedColors(show: Boolean)
    suspend fun getAvailableBasketCount(): Int?
    suspend fun setAvailableBasketCount(count: Int)
    suspend fun getAvailableSearchActionCount(): Int?
    suspend fun setAvailableSearchActionCount(count: Int)
    /**
     * Non-null getter paired with a no-argument completion call, so the migration flag can be set
     * here but not reset.
     */
    suspend fun isMigratedTo15AppVersion(): Boolean
    suspend fun migrationTo15AppVersionCompleted()
    suspend fun isPictureDebugInfoEnabled(): Boolean
    suspend fun setPictureDebugInfoEnabled(enabled: Boolean)
    suspend fun isPhoneLandscapeEnabled(): Boolean
    suspend fun setPhoneLandscapeEnabled(value: Boolean)
    suspend fun isDeveloperOptionsEnabled(): Boolean?
    suspend fun setDeveloperOptionsEnabled(enabled: Boolean)
    /**
     * The only getter and setter pair in this interface whose setter accepts null.
     */
    suspend fun getAdvertId(): String?
    suspend fun setAdvertId(id: String?)
    suspend fun isInterstitialsAllowed(): Boolean?
    suspend fun setInterstitialsAllowed(value: Boolean)
    suspend fun isForcedStage(): Boolean?
    suspend fun setForcedStage(force: Boolean)
    suspend fun isForcePremium(): Boolean?
    suspend fun setForcePremium(isForce: Boolean)
    /**
     * No per-item add exists; setSubmittedAbTests takes the whole list at once.
     */
    suspend fun getSubmittedAbTests(): List<String>
    suspend fun setSubmittedAbTests(abTests: List<String>)
    suspend fun isDisableHints(): Boolean?
    suspend fun setDisableHints(disable: Boolean)
}
