/*
 * Implements SettingsStore over the app's default SharedPreferences, which are opened lazily on
 * first access, and translates each SettingsKey to its key string. Reads return the stored value
 * or the given default, and writes go through an editor. The flow methods wrap a change listener,
 * so collectors see the current value and then each later change of one key.
 */
package app.data.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.startup.data.SettingsStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class SharedPrefsAppService(private val context: Context) : SettingsStore {

    private lateinit var prefs: SharedPreferences
    private fun getPrefs() : SharedPreferences {
        if (!this::prefs.isInitialized) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context)
        }
        return prefs
    }
    
    override fun getString(key: SettingsStore.SettingsKey, defaultValue: String?): String? {
        return getPrefs().getString(key.key, defaultValue)
    }

    /**
     * setString and setBoolean use commit, which blocks until written. setLong and setInt use
     * apply, which writes in the background.
     */
    @SuppressLint("ApplySharedPref")
    override fun setString(key: SettingsStore.SettingsKey, value: String) {
        getPrefs().edit().putString(key.key, value).commit()
    }

    override fun getBoolean(key: SettingsStore.SettingsKey, defaultValue: Boolean): Boolean {
        return getPrefs().getBoolean(key.key, defaultValue)
    }

    override fun setBoolean(key: SettingsStore.SettingsKey, value: Boolean) {
        getPrefs().edit().putBoolean(key.key, value).commit()
    }

    override fun getInt(key: SettingsStore.SettingsKey, defaultValue: Int): Int {
        return getPrefs().getInt(key.key, defaultValue)
    }

    override fun setLong(key: SettingsStore.SettingsKey, value: Long) {
        getPrefs().edit().putLong(key.key, value).apply()
    }


    override fun setInt(key: SettingsStore.SettingsKey, value: Int) {
        getPrefs().edit().putInt(key.key, value).apply()
    }

    override fun contains(key: SettingsStore.SettingsKey): Boolean {
        return getPrefs().contains(key.key)
    }

    override fun getIntFlow(key: SettingsStore.SettingsKey, defaultValue: Int) = getPrefs().observeKey(key.key) { 
        getInt(key, defaultValue)
    }

    override fun getLongFlow(key: SettingsStore.SettingsKey, defaultValue: Long): Flow<Long> = getPrefs().observeKey(key.key) {
        getPrefs().getLong(key.key, defaultValue)
    }
    
    /**
     * Emits block() once when collection starts, then again whenever the listener reports this
     * key. For example, getIntFlow with default 5 and no stored value emits 5, then 7 after setInt
     * stores 7. trySend is used because the listener is not suspending. awaitClose keeps the
     * listener referenced, which matters because SharedPreferences holds listeners weakly, and
     * unregisters it when collection ends.
     */
    fun <T> SharedPreferences.observeKey(key: String, block: () -> T) : Flow<T> = channelFlow {
        trySend(block()) 
        val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
            if (key == s) {
                trySend(block())
            }
        }
        registerOnSharedPreferenceChangeListener(prefsListener)
        awaitClose { unregisterOnSharedPreferenceChangeListener(prefsListener) }
    }
}
