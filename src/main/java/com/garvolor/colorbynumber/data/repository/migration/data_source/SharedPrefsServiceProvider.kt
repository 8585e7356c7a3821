/*
 * Hands out IPrefs objects backed by SharedPrefs. appPrefs is built lazily under the name Android
 * uses for default preferences, packageName plus "_preferences". getPrefs keeps one instance per
 * IPrefsKey in a concurrent map.
 */
package com.garvolor.colorbynumber.data.repository.migration.data_source

import android.content.Context
import com.garvolor.common.coroutines.IDispatchers
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import com.garvolor.colorbynumber.data.db.prefs.IPrefs
import com.garvolor.colorbynumber.data.db.prefs.IPrefsKey
import com.garvolor.colorbynumber.data.db.prefs.SharedPrefs

class SharedPrefsServiceProvider @Inject constructor(
    private val context: Context,
    private val dispatchers: IDispatchers
) : ISharedPrefsServiceProvider {
    private val prefsCache: ConcurrentHashMap<IPrefsKey, IPrefs> = ConcurrentHashMap()

    override val appPrefs: IPrefs by lazy {
        val name = context.packageName + "_preferences"

        SharedPrefs(context, dispatchers, name)
    }

    override fun getPrefs(pref: IPrefsKey): IPrefs {
        val preferences = prefsCache[pref]
        if (preferences != null) return preferences

        val newPref: IPrefs = SharedPrefs(context, dispatchers, pref.key)
        // If two threads miss the cache for the same key, putIfAbsent keeps the first stored
        // instance and returns it to the other thread, whose SharedPrefs is dropped, so both get
        // the same object.
        return prefsCache.putIfAbsent(pref, newPref) ?: newPref
    }
}
