package com.garvolor.colorbynumber.data.repository.migration.data_source

import com.garvolor.colorbynumber.data.db.prefs.IPrefs
import com.garvolor.colorbynumber.data.db.prefs.IPrefsKey

/**
 * Opens the older app version's preference files.
 */
interface ISharedPrefsServiceProvider {
    val appPrefs: IPrefs
    fun getPrefs(pref: IPrefsKey): IPrefs
}
