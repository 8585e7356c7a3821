package com.garvolor.colorbynumber.data.db.prefs

import android.content.SharedPreferences
import com.garvolor.colorbynumber.domain.data.GameScenePrefKey
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Reads one Int preference of the service: the value its updates flow sends. */
class IntPrefCallback(
    private val service: ISharedPrefsAppService,
    private val key: GameScenePrefKey,
    private val defaultValue: Int,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : () -> Int {
    override fun invoke(): Int = service.getInt(key, defaultValue)
}

/** Reads one Long preference of the service: the value its updates flow sends. */
class LongPrefCallback(
    private val service: ISharedPrefsAppService,
    private val key: GameScenePrefKey,
    private val defaultValue: Long,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : () -> Long {
    override fun invoke(): Long = service.getLong(key, defaultValue)
}

/**
 * The callbackFlow block of a preference's updates: sends the current value, then the value again
 * each time the key changes, until the collector stops.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun <T> PrefUpdatesFlowBlock(
    read: () -> T,
    preferences: SharedPreferences,
    key: String,
    continuation: Any?,
): suspend ProducerScope<T>.() -> Unit = {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
        if (changed == key) trySend(read())
    }
    preferences.registerOnSharedPreferenceChangeListener(listener)
    trySend(read())
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
}
