/*
 * Offers suspend reads and writes on the default SharedPreferences, where null stands for
 * "absent". Getters return null for a missing key when no default is given, and the Boolean, Int
 * and Long setters remove the key when given null. The store is opened on first use and then
 * cached, and every write uses commit, so it is saved before the call returns.
 */
package com.garvolor.colorbynumber.data.db.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import javax.inject.Inject

class SharedPrefsDefaultsService @Inject constructor(
	private val context: Context
) {

	private var sharedPreferences: SharedPreferences? = null

	private fun getPreferences(): SharedPreferences {
		if (sharedPreferences == null) {
			sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
		}
		return sharedPreferences!!
	}

	/**
	 * A non-null default uses the plain Android lookup; otherwise contains decides, so a missing
	 * key gives null rather than false.
	 */
	suspend fun getBoolean(key: String, defaultValue: Boolean? = null): Boolean? {
		if (defaultValue != null) {
			return getPreferences().getBoolean(key, defaultValue)
		}
		if (getPreferences().contains(key)) return getPreferences().getBoolean(key, false)
		return defaultValue
	}

	/**
	 * Example: with no default, an unset key returns null and a stored 7 returns 7; with default
	 * 3, an unset key returns 3.
	 */
	suspend fun getInt(key: String, defaultValue: Int? = null): Int? {
		if (defaultValue != null) {
			return getPreferences().getInt(key, defaultValue)
		}
		if (getPreferences().contains(key)) {
			// Int.MIN_VALUE is treated as no stored value
			val value = getPreferences().getInt(key, Int.MIN_VALUE)
			if (value != Int.MIN_VALUE) return value
		}
		return defaultValue
	}

	suspend fun getLong(key: String, defaultValue: Long? = null): Long? {
		if (defaultValue != null) {
			return getPreferences().getLong(key, defaultValue)
		}
		if (getPreferences().contains(key)) {
			// Long.MIN_VALUE is treated as no stored value
			val value = getPreferences().getLong(key, Long.MIN_VALUE)
			if (value != Long.MIN_VALUE) return value
		}
		return defaultValue
	}

	suspend fun getString(key: String, defaultValue: String? = null): String? {
		return getPreferences().getString(key, defaultValue)
	}

	@SuppressLint("ApplySharedPref")
	suspend fun putBoolean(key: String, value: Boolean?) {
		// let returns commit's non-null Boolean, so the elvis branch runs only for a null value
		// and deletes the key; a later getBoolean with no default then returns null.
		value?.let {
			getPreferences().edit().putBoolean(key, it).commit()
		} ?: remove(getPreferences(), key)
	}

	@SuppressLint("ApplySharedPref")
	suspend fun putInt(key: String, value: Int?) {
		value?.let {
			getPreferences().edit().putInt(key, it).commit()
		} ?: remove(getPreferences(), key)
	}

	@SuppressLint("ApplySharedPref")
	suspend fun putLong(key: String, value: Long?) {
		value?.let {
			getPreferences().edit().putLong(key, it).commit()
		} ?: remove(getPreferences(), key)
	}

	@SuppressLint("ApplySharedPref")
	suspend fun putString(key: String, value: String?) {
		// There is no null branch here, so null goes straight to putString, which Android treats
		// as removal.
		getPreferences().edit().putString(key, value).commit()
	}

	@SuppressLint("ApplySharedPref")
	suspend fun remove(preferences: SharedPreferences, key: String) {
		getPreferences().edit().remove(key).commit()
	}

}
