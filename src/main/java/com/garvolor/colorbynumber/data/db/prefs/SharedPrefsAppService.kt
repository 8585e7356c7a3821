/*
 * Stores the app's settings and counters in the default SharedPreferences of the injected Context,
 * which is opened on first use and then cached in a nullable field. Typed keys (GameScenePrefKey,
 * whose value is the stored name) and raw String keys go to the same store, so both forms can
 * reach one entry. Fixed settings use private constant names, and many of their getters return
 * null when the key was never written, so callers can tell "unset" from a stored false or 0.
 * Writes use either apply, which updates memory at once and saves to disk later, or commit, which
 * saves before returning. The two update streams wrap the store in callbackFlow.
 */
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
import com.garvolor.colorbynumber.domain.model.DefaultBoolean
import com.garvolor.colorbynumber.domain.model.toDefaultBoolean
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class SharedPrefsAppService @Inject constructor(
	private val context: Context
) : ISharedPrefsAppService {

	/**
	 * Null until the preferences getter first runs; after that it holds the store that every
	 * method here reads and writes.
	 */
	private var sharedPreferences: SharedPreferences? = null

	/**
	 * The GameScenePrefKey overloads and the String overloads differ only in how the name is
	 * given, so contains(key) and contains(key.value) check the same entry.
	 */
	override fun contains(key: GameScenePrefKey): Boolean =
		preferences.contains(key.value)

	/**
	 * Removal uses apply, so a contains call made right after this already sees the key gone in
	 * memory, even before the disk write finishes.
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
	 * Opens the default preferences on the first access and returns the cached reference on later
	 * ones; the !! holds because the field was set just above whenever it was null.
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
	 * callbackFlow is cold, so each collector runs its own PrefUpdatesFlowBlock producer, which is
	 * handed the IntPrefCallback, the store and the key's stored name.
	 */
	override fun getIntUpdates(key: GameScenePrefKey, defaultValue: Int): Flow<Int> =
		callbackFlow(PrefUpdatesFlowBlock(
			IntPrefCallback(this@SharedPrefsAppService, key, defaultValue, 4),
			preferences, key.value, null
		))

	override fun getLong(key: GameScenePrefKey, defaultValue: Long): Long =
		preferences.getLong(key.value, defaultValue)

	/**
	 * Built the same way as getIntUpdates but with LongPrefCallback, so each collector gets its
	 * own producer over the key's stored name.
	 */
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

	/**
	 * When the key is absent, Android returns defaultValue itself, so the caller may get back the
	 * very set it passed in.
	 */
	override fun getStringSet(key: GameScenePrefKey, defaultValue: MutableSet<String>): MutableSet<String>? =
		preferences.getStringSet(key.value, defaultValue)

	/**
	 * Uses commit, so the value is on disk when this returns; commit's Boolean result is not
	 * passed back to the caller.
	 */
	override fun putBoolean(key: GameScenePrefKey, value: Boolean) {
		preferences.edit().putBoolean(key.value, value).commit()
	}

	@SuppressLint("ApplySharedPref")
	override fun putBooleanRaw(key: String, value: Boolean) {
		preferences.edit().putBoolean(key, value).commit()
	}

	/**
	 * Uses apply, so getInt sees the new value at once while the disk write happens later; this
	 * differs from putBoolean above.
	 */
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

	/**
	 * Assigning null passes null to putString, which Android treats as removing the key, so the
	 * getter then falls back to its null default.
	 */
	override var userInfo: String?
		get() = preferences.getString(USER_INFO_KEY, null)
		set(value) {
			preferences.edit().putString(USER_INFO_KEY, value).apply()
		}


	/**
	 * The contains check makes an unset time read as null; the 0L is only the fallback that
	 * getLong requires.
	 */
	override fun getForcedCurrentTime(): Long? =
		if (preferences.contains(FORCED_DATE_KEY)) preferences.getLong(FORCED_DATE_KEY, 0L) else null

	override fun setForcedCurrentTime(forced: Long) {
		preferences.edit().putLong(FORCED_DATE_KEY, forced).apply()
	}

	/**
	 * Returns null until setForceCurrentTime has written a value, and after that the stored true
	 * or false.
	 */
	override fun isForceCurrentTime(): Boolean? = booleanOrNull(FORCE_CURRENT_TIME_KEY)

	override fun setForceCurrentTime(force: Boolean) {
		preferences.edit().putBoolean(FORCE_CURRENT_TIME_KEY, force).apply()
	}

	/**
	 * A key that was never written gives null before toDefaultBoolean, so the conversion receives
	 * one of three states: true, false or null.
	 */
	override fun getMusicEnabled(): DefaultBoolean = booleanOrNull(MUSIC_ENABLED_KEY).toDefaultBoolean()

	override fun setMusicEnabled(enabled: Boolean) {
		preferences.edit().putBoolean(MUSIC_ENABLED_KEY, enabled).apply()
	}

	override fun getSoundsEnabled(): DefaultBoolean = booleanOrNull(SOUNDS_ENABLED_KEY).toDefaultBoolean()

	override fun setSoundsEnabled(enabled: Boolean) {
		preferences.edit().putBoolean(SOUNDS_ENABLED_KEY, enabled).apply()
	}

	override fun getVibrationEnabled(): DefaultBoolean = booleanOrNull(VIBRATION_ENABLED_KEY).toDefaultBoolean()

	override fun setVibrationEnabled(enabled: Boolean) {
		preferences.edit().putBoolean(VIBRATION_ENABLED_KEY, enabled).apply()
	}

	override fun isHideColoredPictures(): Boolean? = booleanOrNull(HIDE_COLORED_PICTURES_KEY)

	override fun setHideColoredPictures(hide: Boolean) {
		preferences.edit().putBoolean(HIDE_COLORED_PICTURES_KEY, hide).apply()
	}

	override fun isShowCompletedColors(): Boolean? = booleanOrNull(SHOW_COMPLETED_COLORS_KEY)

	override fun setShowCompletedColors(show: Boolean) {
		preferences.edit().putBoolean(SHOW_COMPLETED_COLORS_KEY, show).apply()
	}

	/**
	 * Null means no count was ever saved, while a stored 0 comes back as 0, for example after
	 * setAvailableBasketCount(0).
	 */
	override fun getAvailableBasketCount(): Int? =
		if (preferences.contains(AVAILABLE_BASKET_COUNT_KEY)) preferences.getInt(AVAILABLE_BASKET_COUNT_KEY, 0) else null

	override fun setAvailableBasketCount(count: Int) {
		preferences.edit().putInt(AVAILABLE_BASKET_COUNT_KEY, count).apply()
	}

	override fun getAvailableSearchActionCount(): Int? =
		if (preferences.contains(AVAILABLE_SEARCH_ACTION_COUNT_KEY)) preferences.getInt(AVAILABLE_SEARCH_ACTION_COUNT_KEY, 0) else null

	override fun setAvailableSearchActionCount(count: Int) {
		preferences.edit().putInt(AVAILABLE_SEARCH_ACTION_COUNT_KEY, count).apply()
	}

	/**
	 * A missing key reads as false, so a fresh install reports not migrated until
	 * migrationTo15AppVersionCompleted stores true.
	 */
	override fun isMigratedTo15AppVersion(): Boolean = preferences.getBoolean(MIGRATED_TO_15_KEY, false)

	override fun migrationTo15AppVersionCompleted() {
		preferences.edit().putBoolean(MIGRATED_TO_15_KEY, true).apply()
	}

	override fun isPictureDebugInfoEnabled(): Boolean = preferences.getBoolean(PICTURE_DEBUG_INFO_KEY, false)

	override fun setPictureDebugInfoEnabled(enabled: Boolean) {
		preferences.edit().putBoolean(PICTURE_DEBUG_INFO_KEY, enabled).apply()
	}

	override fun isPhoneLandscapeEnabled(): Boolean = preferences.getBoolean(PHONE_LANDSCAPE_ENABLED_KEY, false)

	override fun setPhoneLandscapeEnabled(value: Boolean) {
		preferences.edit().putBoolean(PHONE_LANDSCAPE_ENABLED_KEY, value).apply()
	}

	override fun isDeveloperOptionsEnabled(): Boolean? = booleanOrNull(DEVELOPER_OPTIONS_KEY)

	override fun setDeveloperOptionsEnabled(enabled: Boolean) {
		preferences.edit().putBoolean(DEVELOPER_OPTIONS_KEY, enabled).apply()
	}

	override fun getAdvertId(): String? = preferences.getString(ADVERT_ID_KEY, null)

	override fun setAdvertId(id: String?) {
		preferences.edit().putString(ADVERT_ID_KEY, id).apply()
	}

	override fun isInterstitialsAllowed(): Boolean? = booleanOrNull(INTERSTITIALS_ALLOWED_KEY)

	override fun setInterstitialsAllowed(value: Boolean) {
		preferences.edit().putBoolean(INTERSTITIALS_ALLOWED_KEY, value).apply()
	}

	override fun isForcedStage(): Boolean? = booleanOrNull(FORCE_STAGE_SERVER_KEY)

	override fun setForcedStage(force: Boolean) {
		preferences.edit().putBoolean(FORCE_STAGE_SERVER_KEY, force).apply()
	}

	override fun isForcePremium(): Boolean? = booleanOrNull(FORCE_PREMIUM_KEY)

	override fun setForcePremium(isForce: Boolean) {
		preferences.edit().putBoolean(FORCE_PREMIUM_KEY, isForce).apply()
	}

	/** The ids are kept as one JSON array; nothing stored reads as an empty list. */
	override fun getSubmittedAbTests(jsonSerializer: Json): List<String> =
		preferences.getString(SUBMITTED_AB_TESTS_KEY, null)
			?.let { jsonSerializer.decodeFromString(ListSerializer(String.serializer()), it) }
			?: emptyList()

	/**
	 * Replaces the whole stored list with one JSON string, for example listOf("a", "b") becomes
	 * ["a","b"]. getSubmittedAbTests decodes it with the same list-of-String serializer, so both
	 * sides must keep that shape.
	 */
	override fun setSubmittedAbTests(jsonSerializer: Json, abTestsIds: List<String>) {
		val json = jsonSerializer.encodeToString(ListSerializer(String.serializer()), abTestsIds)
		preferences.edit().putString(SUBMITTED_AB_TESTS_KEY, json).apply()
	}

	override fun isDisableHints(): Boolean? = booleanOrNull(DISABLE_HINTS_KEY)

	override fun setDisableHints(disable: Boolean) {
		preferences.edit().putBoolean(DISABLE_HINTS_KEY, disable).apply()
	}

	/**
	 * contains runs first because getBoolean alone cannot tell a missing key from a stored false.
	 * For example, an unset key gives null, and after a setter stores false it gives false.
	 */
	private fun booleanOrNull(key: String): Boolean? =
		if (preferences.contains(key)) preferences.getBoolean(key, false) else null

	/**
	 * These strings are the names on disk, so changing one leaves values saved under the old name
	 * unread. The raw String methods can also reach these entries by the same names.
	 */
	private companion object {
		const val USER_INFO_KEY = "user_info"
		const val FORCED_DATE_KEY = "FORCED_DATE"
		const val FORCE_CURRENT_TIME_KEY = "FORCE_CURRENT_TIME"
		const val MUSIC_ENABLED_KEY = "MUSIC_ENABLED"
		const val SOUNDS_ENABLED_KEY = "SOUNDS_ENABLED"
		const val VIBRATION_ENABLED_KEY = "VIBRATION_ENABLED"
		const val HIDE_COLORED_PICTURES_KEY = "HIDE_COLORED_PICTURES"
		const val SHOW_COMPLETED_COLORS_KEY = "SHOW_COMPLETED_COLORS"
		const val AVAILABLE_BASKET_COUNT_KEY = "AVAILABLE_BASKET_COUNT"
		const val AVAILABLE_SEARCH_ACTION_COUNT_KEY = "AVAILABLE_SEARCH_ACTION_COUNT"
		const val MIGRATED_TO_15_KEY = "MIGRATED_TO_15_APP_VERSION"
		const val PICTURE_DEBUG_INFO_KEY = "PICTURE_DEBUG_INFO"
		const val PHONE_LANDSCAPE_ENABLED_KEY = "PHONE_LANDSCAPE_ENABLED"
		const val DEVELOPER_OPTIONS_KEY = "DEVELOPER_OPTIONS"
		const val ADVERT_ID_KEY = "ADVERT_ID"
		const val INTERSTITIALS_ALLOWED_KEY = "INTERSTITIALS_ALLOWED"
		const val FORCE_STAGE_SERVER_KEY = "FORCE_STAGE_SERVER"
		const val FORCE_PREMIUM_KEY = "FORCE_PREMIUM"
		const val SUBMITTED_AB_TESTS_KEY = "SUBMITTED_AB_TESTS"
		const val DISABLE_HINTS_KEY = "DISABLE_HINTS"
	}
}
