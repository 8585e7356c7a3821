/*
 * Stores analytics flags and long values in a private SharedPreferences file named analytics,
 * opened lazily on first use and reused afterwards.
 */
package app.data.prefs

import android.content.Context
import android.content.SharedPreferences
import app.startup.data.PreferenceStore

class AnalyticsPrefs(
    private val context: Context
) : PreferenceStore {

    private lateinit var prefs: SharedPreferences
    private fun getPrefs() : SharedPreferences {
        if (!this::prefs.isInitialized) {
            prefs = context.getSharedPreferences("analytics", Context.MODE_PRIVATE)
        }
        return prefs
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getPrefs().getBoolean(key, defaultValue)
    }

    /**
     * commit writes synchronously before returning. putLong below uses apply instead, which
     * updates memory at once and writes to disk in the background.
     */
    override fun setBoolean(key: String, value: Boolean) {
        getPrefs().edit().putBoolean(key, value).commit()
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return getPrefs().getLong(key, defaultValue)
    }

    override fun putLong(key: String, value: Long) {
        getPrefs().edit().putLong(key, value).apply()
    }

}
