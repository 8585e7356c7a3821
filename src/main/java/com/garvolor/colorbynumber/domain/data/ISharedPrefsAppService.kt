package com.garvolor.colorbynumber.domain.data

import kotlinx.coroutines.flow.Flow

/**
 * Typed access to the app's default SharedPreferences file, by [GameScenePrefKey] or by a raw
 * key name; the *Updates flows emit the value again whenever the key changes.
 */
interface ISharedPrefsAppService {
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
}
