package com.garvolor.colorbynumber.data.repository.migration.data_source

import com.garvolor.colorbynumber.data.db.prefs.IPrefsKey

/**
 * Preference files the older app version kept its session in.
 */
enum class SharedPrefsNames(override val key: String) : IPrefsKey {
    SESSION("session"),
}
