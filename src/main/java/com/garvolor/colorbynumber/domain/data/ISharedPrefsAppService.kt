/*
 * Declares the preference store through which the domain reads its settings, counters and flags,
 * with no Android types in its signatures. The typed get calls take a caller default for keys that
 * hold nothing. Below the generic accessors come named settings, most with a nullable getter and a
 * non-null setter.
 */
package com.garvolor.colorbynumber.domain.data

import com.garvolor.colorbynumber.domain.model.DefaultBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

/**
 * Typed access to the app's default SharedPreferences file, by [GameScenePrefKey] or by a raw
 * key name; the *Updates flows emit the value again whenever the key changes.
 */
interface ISharedPrefsAppService {
    /**
     * Each operation comes as an enum overload and a String overload, named Raw for the typed
     * ones, so keys missing from GameScenePrefKey can still be reached by name.
     */
    fun contains(key: GameScenePrefKey): Boolean
    fun remove(key: GameScenePrefKey)
    fun contains(key: String): Boolean
    fun remove(key: String)
    fun getBoolean(key: GameScenePrefKey, defaultValue: Boolean): Boolean
    fun getBooleanRaw(key: String, defaultValue: Boolean): Boolean
    fun getInt(key: GameScenePrefKey, defaultValue: Int): Int
    fun getIntUpdates(key: GameScenePrefKey, defaultValue: Int): Flow<Int>
    fun getLong(key: GameScenePrefKey, defaultValue: Long): Long
    fun getLongUpdates(key: GameScenePrefKey, defaultValue: Long): Flow<Long>
    fun getLongRaw(key: String, defaultValue: Long): Long
    /**
     * The String getters and setters allow null both as the default and as the stored value.
     */
    fun getString(key: GameScenePrefKey, defaultValue: String?): String?
    fun getStringRaw(key: String, defaultValue: String?): String?
    fun getStringSet(key: GameScenePrefKey, defaultValue: MutableSet<String>): MutableSet<String>?
    fun putBoolean(key: GameScenePrefKey, value: Boolean)
    fun putBooleanRaw(key: String, value: Boolean)
    fun putInt(key: GameScenePrefKey, value: Int)
    fun putLong(key: GameScenePrefKey, value: Long)
    fun putLongRaw(key: String, value: Long)
    fun putString(key: GameScenePrefKey, value: String?)
    fun putStringSet(key: GameScenePrefKey, value: MutableSet<String>?)
    /** The last user info the server sent, as JSON; null until the first save. */
    var userInfo: String?

    /* The app's settings, each under its own key; a nullable getter answers null while unset. */
    fun getForcedCurrentTime(): Long?
    fun setForcedCurrentTime(forced: Long)
    fun isForceCurrentTime(): Boolean?
    fun setForceCurrentTime(force: Boolean)
    /**
     * Music, sounds and vibration answer DefaultBoolean rather than Boolean?, while their setters
     * take a plain Boolean.
     */
    fun getMusicEnabled(): DefaultBoolean
    fun setMusicEnabled(enabled: Boolean)
    fun getSoundsEnabled(): DefaultBoolean
    fun setSoundsEnabled(enabled: Boolean)
    fun getVibrationEnabled(): DefaultBoolean
    fun setVibrationEnabled(enabled: Boolean)
    fun isHideColoredPictures(): Boolean?
    fun setHideColoredPictures(hide: Boolean)
    fun isShowCompletedColors(): Boolean?
    fun setShowCompletedColors(show: Boolean)
    fun getAvailableBasketCount(): Int?
    fun setAvailableBasketCount(count: Int)
    fun getAvailableSearchActionCount(): Int?
    fun setAvailableSearchActionCount(count: Int)
    /**
     * This is a one-way mark: migrationTo15AppVersionCompleted takes no value, so this interface
     * offers no call that sets it back to false.
     */
    fun isMigratedTo15AppVersion(): Boolean
    fun migrationTo15AppVersionCompleted()
    fun isPictureDebugInfoEnabled(): Boolean
    fun setPictureDebugInfoEnabled(enabled: Boolean)
    fun isPhoneLandscapeEnabled(): Boolean
    fun setPhoneLandscapeEnabled(value: Boolean)
    fun isDeveloperOptionsEnabled(): Boolean?
    fun setDeveloperOptionsEnabled(enabled: Boolean)
    /**
     * setAdvertId accepts null, unlike the other setters in this group.
     */
    fun getAdvertId(): String?
    fun setAdvertId(id: String?)
    fun isInterstitialsAllowed(): Boolean?
    fun setInterstitialsAllowed(value: Boolean)
    fun isForcedStage(): Boolean?
    fun setForcedStage(force: Boolean)
    fun isForcePremium(): Boolean?
    fun setForcePremium(isForce: Boolean)
    /**
     * The id list is encoded and decoded with the Json instance the caller passes, so reads and
     * writes must use compatible configurations.
     */
    fun getSubmittedAbTests(jsonSerializer: Json): List<String>
    fun setSubmittedAbTests(jsonSerializer: Json, abTestsIds: List<String>)
    fun isDisableHints(): Boolean?
    fun setDisableHints(disable: Boolean)
}
