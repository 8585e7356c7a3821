/*
 * Pairs each setting with a suspend setter and either a suspend getter or an update stream.
 * disableHints, hideColoredPictures and showCompletedColors stream DefaultBoolean rather than
 * Boolean. The sound settings are available both as the updates stream and through getCurrent as
 * one SoundSettings. init takes its CoroutineScope from the caller.
 */
package com.garvolor.colorbynumber.domain.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import com.garvolor.colorbynumber.domain.model.SoundSettings
import com.garvolor.colorbynumber.domain.model.DefaultBoolean

/**
 * Sound, vibration, display and developer settings kept on the device, with their update streams.
 */
interface ISettingsRepository {
    fun init(coroutineScope: CoroutineScope)
    val updates: Flow<SoundSettings>
    suspend fun setVibrationEnabled(enabled: Boolean)
    suspend fun isVibrationEnabled(): Boolean
    suspend fun setSoundsEnabled(enabled: Boolean)
    suspend fun isSoundsEnabled(): Boolean
    suspend fun setMusicEnabled(enabled: Boolean)
    suspend fun isMusicEnabled(): Boolean
    suspend fun setDisableHints(disable: Boolean)
    suspend fun setPhoneLandscapeEnabled(value: Boolean)
    suspend fun isPhoneLandscapeEnabled(): Boolean
    /**
     * DefaultBoolean rather than Boolean, so observers of this stream and the two like it handle a
     * different value type from the plain flags.
     */
    val disableHintsUpdates: Flow<DefaultBoolean>
    suspend fun setHideColoredPictures(hide: Boolean)
    val hideColoredPicturesUpdates: Flow<DefaultBoolean>
    suspend fun setShowCompletedColors(show: Boolean)
    val showCompletedColorsUpdates: Flow<DefaultBoolean>
    suspend fun setDeveloperOptionsEnabled(enabled: Boolean)
    /**
     * Unlike the other streams, this one is reached through a function rather than a property.
     */
    fun geDeveloperOptionsEnabledUpdates(): Flow<Boolean>
    suspend fun setForcePremium(isForce: Boolean)
    val forcePremiumUpdates: Flow<Boolean>
    suspend fun setForcedCurrentTime(isForce: Boolean)
    val forcedCurrentTimeUpdates: Flow<Boolean>
    /**
     * The forced time value is stored apart from the on/off flag set by setForcedCurrentTime; its
     * stream is nullable, so a value may be absent.
     */
    suspend fun setForcedCurrentTimeValue(forcedDateTs: Long)
    val forcedCurrentTimeValueUpdates: Flow<Long?>
    suspend fun setForcedStage(value: Boolean)
    suspend fun getCurrent(): SoundSettings
    suspend fun getForcedStage(): Boolean
    /**
     * This check and the next call form a one-way marker, and nothing here clears it.
     */
    suspend fun isMigratedTo15AppVersion(): Boolean
    suspend fun migrationTo15AppVersionCompleted()
    suspend fun setInterstitialsAllowedInMigration()
    suspend fun setPictureDebugInfoEnabled(enabled: Boolean)
    suspend fun isPictureDebugInfoEnabled(): Boolean
}
