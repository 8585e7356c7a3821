/*
 * Opens the app's default SharedPreferences on the first getPrefs call and returns that same
 * instance on every later call.
 */
package app.data.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class DefaultPrefs(private val context: Context) {
    private lateinit var prefs: SharedPreferences
    fun getPrefs() : SharedPreferences {
        if (!this::prefs.isInitialized) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context)
        }
        return prefs
    }
}
