/*
 * Backs IPrefs with one private SharedPreferences file; each call runs on the io dispatcher, and
 * io turns any thrown exception into a failed Result. Doubles are stored as their raw Long bits,
 * and migrateDouble converts older Float entries to that form.
 */
package com.garvolor.colorbynumber.data.db.prefs

import android.content.Context
import android.content.SharedPreferences
import com.garvolor.common.coroutines.IDispatchers
import kotlinx.coroutines.withContext

/**
 * [IPrefs] over the SharedPreferences file [name], on the io dispatcher. Doubles are kept as the
 * Long of their bits.
 */
class SharedPrefs(
    private val context: Context,
    private val dispatchers: IDispatchers,
    private val name: String
) : IPrefs {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    private suspend fun <T> io(block: SharedPreferences.() -> T): Result<T> =
        withContext(dispatchers.io) { runCatching { prefs.block() } }

    override suspend fun getAll(): Result<Map<String, *>> = io { all }

    override suspend fun getBoolean(key: String, defaultValue: Boolean) =
        io { getBoolean(key, defaultValue) }

    override suspend fun getDouble(key: String, defaultValue: Double) = io {
        // contains is checked first because getLong's 0L fallback would decode as 0.0, not
        // defaultValue; for example, an absent key with default 1.5 returns 1.5.
        if (contains(key)) java.lang.Double.longBitsToDouble(getLong(key, 0L)) else defaultValue
    }

    override suspend fun getInt(key: String, defaultValue: Int) = io { getInt(key, defaultValue) }

    override suspend fun getLong(key: String, defaultValue: Long) = io { getLong(key, defaultValue) }

    override suspend fun getString(key: String, defaultValue: String?) =
        io { getString(key, defaultValue) }

    /**
     * Unlike the other methods, a thrown exception here propagates instead of becoming a failed
     * Result.
     */
    override suspend fun hasKey(key: String): Boolean = withContext(dispatchers.io) { prefs.contains(key) }

    /** Rewrites a double stored as a Float under [key] as the Long of its bits. */
    override suspend fun migrateDouble(key: String): Result<Unit> = io {
        val value = all[key]
        // Only a Float is rewritten; an absent key or one already holding a Long stays as is.
        // commit writes at once, unlike the apply used by the put methods.
        if (value is Float) {
            edit().putLong(key, java.lang.Double.doubleToRawLongBits(value.toDouble())).commit()
        }
        Unit
    }

    override suspend fun putBoolean(key: String, value: Boolean) =
        io { edit().putBoolean(key, value).apply() }

    /**
     * apply queues the disk write, so a successful Result means only that the in-memory edit went
     * through.
     */
    override suspend fun putDouble(key: String, value: Double) =
        io { edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).apply() }

    override suspend fun putLong(key: String, value: Long) = io { edit().putLong(key, value).apply() }

    override suspend fun putString(key: String, value: String) =
        io { edit().putString(key, value).apply() }

    override suspend fun removeKey(key: String) = io { edit().remove(key).apply() }

    override suspend fun setInt(key: String, value: Int) = io { edit().putInt(key, value).apply() }
}
