package com.garvolor.colorbynumber.data.db.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.garvolor.colorbynumber.data.db.prefs.IntPrefCallback
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import com.garvolor.colorbynumber.data.db.prefs.LongPrefCallback
import com.garvolor.colorbynumber.data.db.prefs.PrefUpdatesFlowBlock
import com.garvolor.colorbynumber.domain.data.GameScenePrefKey
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService

/**
 * Wraps the default SharedPreferences file. Typed keys are stored under key.value, so a raw String
 * equal to that value reads and writes the same entry.
 */
class SharedPrefsAppService @Inject constructor(
	private val context: Context
) : ISharedPrefsAppService {

	private var sharedPreferences: SharedPreferences? = null

	override fun contains(key: GameScenePrefKey): Boolean =
		preferences.contains(key.value)

	/**
	 * apply() removes from memory at once, so a following contains() returns false before the disk
	 * write finishes.
	 */
	override fun remove(key: GameScenePrefKey) {
		preferences.edit()
			.remove(key.value)
			.apply()
	}

	override fun contains(key: String): Boolean =
		preferences.contains(key)

	override fun remove(key: String) {
		preferences.edit()
			.remove(key)
			.apply()
	}

	/**
	 * Resolved on first use, so constructing the service never touches the preferences file; later
	 * calls reuse the cached instance.
	 */
	private val preferences: SharedPreferences get() {
		if (sharedPreferences == null) {
			sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
		}
		return sharedPreferences!!
	}

	override fun getBoolean(key: GameScenePrefKey, defaultValue: Boolean): Boolean =
		preferences.getBoolean(key.value, defaultValue)

	override fun getBooleanRaw(key: String, defaultValue: Boolean): Boolean =
		preferences.getBoolean(key, defaultValue)

	override fun getInt(key: GameScenePrefKey, defaultValue: Int): Int =
		preferences.getInt(key.value, defaultValue)

	/**
	 * Each collector gets its own callback block bound to the same preferences instance and
	 * key.value.
	 */
	override fun getIntUpdates(key: GameScenePrefKey, defaultValue: Int): Flow<Int> =
		callbackFlow(PrefUpdatesFlowBlock(
			IntPrefCallback(this@SharedPrefsAppService, key, defaultValue, 4),
			preferences, key.value, null
		))

	override fun getLong(key: GameScenePrefKey, defaultValue: Long): Long =
		preferences.getLong(key.value, defaultValue)

	override fun getLongUpdates(key: GameScenePrefKey, defaultValue: Long): Flow<Long> {
		return callbackFlow(PrefUpdatesFlowBlock(
			LongPrefCallback(this@SharedPrefsAppService, key, defaultValue, 0),
			preferences, key.value, null
		))
	}

	override fun getLongRaw(key: String, defaultValue: Long): Long =
		preferences.getLong(key, defaultValue)

	override fun getString(key: GameScenePrefKey, defaultValue: String?): String? =
		preferences.getString(key.value, defaultValue)

	override fun getStringRaw(key: String, defaultValue: String?): String? =
		preferences.getString(key, defaultValue)

	override fun getStringSet(key: GameScenePrefKey, defaultValue: MutableSet<String>): MutableSet<String>? =
		preferences.getStringSet(key.value, defaultValue)

	/**
	 * commit() writes synchronously and blocks the calling thread; the put methods using apply()
	 * return at once and write in the background.
	 */
	override fun putBoolean(key: GameScenePrefKey, value: Boolean) {
		preferences.edit().putBoolean(key.value, value).commit()
	}

	@SuppressLint("ApplySharedPref")
	override fun putBooleanRaw(key: String, value: Boolean) {
		preferences.edit().putBoolean(key, value).commit()
	}

	override fun putInt(key: GameScenePrefKey, value: Int) {
		preferences.edit().putInt(key.value, value).apply()
	}

	override fun putLong(key: GameScenePrefKey, value: Long) {
		preferences.edit().putLong(key.value, value).apply()
	}

	override fun putLongRaw(key: String, value: Long) {
		preferences.edit().putLong(key, value).apply()
	}

	@SuppressLint("ApplySharedPref")
	override fun putString(key: GameScenePrefKey, value: String?) {
		preferences.edit().putString(key.value, value).commit()
	}

	@SuppressLint("ApplySharedPref")
	override fun putStringSet(key: GameScenePrefKey, value: MutableSet<String>?) {
		preferences.edit().putStringSet(key.value, value).commit()
	}

	override var userInfo: String?
		get() = preferences.getString(USER_INFO_KEY, null)
		set(value) {
			preferences.edit().putString(USER_INFO_KEY, value).apply()
		}

	private companion object {
		const val USER_INFO_KEY = "user_info"
	}
}
