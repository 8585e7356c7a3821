package com.garvolor.colorbynumber.data.db.prefs

/**
 * One SharedPreferences file read and written off the main thread; every read and write answers
 * a Result.
 */
interface IPrefs {
    suspend fun getAll(): Result<Map<String, *>>
    suspend fun getBoolean(key: String, defaultValue: Boolean): Result<Boolean>
    suspend fun getDouble(key: String, defaultValue: Double): Result<Double>
    suspend fun getInt(key: String, defaultValue: Int): Result<Int>
    suspend fun getLong(key: String, defaultValue: Long): Result<Long>
    suspend fun getString(key: String, defaultValue: String?): Result<String?>
    suspend fun hasKey(key: String): Boolean
    suspend fun migrateDouble(key: String): Result<Unit>
    suspend fun putBoolean(key: String, value: Boolean): Result<Unit>
    suspend fun putDouble(key: String, value: Double): Result<Unit>
    suspend fun putLong(key: String, value: Long): Result<Unit>
    suspend fun putString(key: String, value: String): Result<Unit>
    suspend fun removeKey(key: String): Result<Unit>
    suspend fun setInt(key: String, value: Int): Result<Unit>
}

/**
 * Names a preferences file: [key] is the file name.
 */
interface IPrefsKey {
    val key: String
}

/**
 * Preference files of the older app version named by type.
 */
enum class PrefsType(override val key: String) : IPrefsKey {
    STATISTICS("statistics"),
}
