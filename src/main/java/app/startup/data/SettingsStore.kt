/*
 * Typed key-value settings addressed by SettingsKey: setters for four types, getters with
 * defaults, Flow getters for ints and longs, and a membership check through the in operator.
 */
package app.startup.data

import kotlinx.coroutines.flow.Flow

interface SettingsStore {

    fun setString(key: SettingsKey, value: String)

    fun setInt(key: SettingsKey, value: Int)

    fun setLong(key: SettingsKey, value: Long)

    fun setBoolean(key: SettingsKey, value: Boolean)

    /**
     * Only getString accepts a null default and may return null; the other getters return non-null
     * values.
     */
    fun getString(key: SettingsKey, default: String?): String?

    fun getInt(key: SettingsKey, default: Int): Int

    fun getBoolean(key: SettingsKey, default: Boolean): Boolean

    /**
     * Observable forms exist only for Int and Long values.
     */
    fun getIntFlow(key: SettingsKey, default: Int): Flow<Int>

    fun getLongFlow(key: SettingsKey, default: Long): Flow<Long>

    /**
     * Declared as an operator, so callers can write key in settingsStore.
     */
    operator fun contains(key: SettingsKey): Boolean

    /**
     * Список ключей, которые хранятся в настройках
     */
    enum class SettingsKey(val key: String) {
        /**
         * Most constants carry a key string equal to their own name; the two marked exceptions
         * below differ.
         */
        UUID("UUID"),
        GID("GID"),
        ADVERT_ID("ADVERT_ID"),

        DEVELOPER_OPTIONS("DEVELOPER_OPTIONS"),

        FORCED_DATE("FORCED_DATE"),

        FORCE_PREMIUM("FORCE_PREMIUM"),

        SHOW_COMPLETED_COLORS("SHOW_COMPLETED_COLORS"),

        HIDE_COLORED_PICTURES("HIDE_COLORED_PICTURES"),

        DISABLE_HINTS("DISABLE_HINTS"),

        AVAILABLE_BASKET_COUNT("AVAILABLE_BASKET_COUNT"),
        AVAILABLE_SEARCH_ACTION_COUNT("AVAILABLE_SEARCH_ACTION_COUNT"),

        FORCE_CURRENT_TIME("FORCE_CURRENT_TIME"),

        FORCE_STAGE_SERVER("FORCE_STAGE_SERVER"),

        LAST_LAUNCH_DATE_KEY("LAST_LAUNCH_DATE_KEY"),
        ACTIVE_DAYS_COUNT("ACTIVE_DAYS_COUNT"),
        SUBSCRIBED_DAYS_COUNT("SUBSCRIBED_DAYS_COUNT"),
        LAST_SUBSCRIBED_DAYS_COUNT_UPDATE_KEY("LAST_SUBSCRIBED_DAYS_COUNT_UPDATE_KEY"),

        FIRST_LAUNCH_DATE("FIRST_LAUNCH_DATE"),

        SESSION_NUMBER("SESSION_NUMBER"),
        GAME_PLAY_TIME("GAME_PLAY_TIME"),

        ANALYTICS_CONFIG("ANALYTICS_CONFIG"),
        ACTIVE_SUBSCRIPTION("ACTIVE_SUBSCRIPTION"),
        UNVERIFY_PURCHASE("UNVERIFY_PURCHASE"),

        USER_INFO("USER_INFO"),

        PHONE_LANDSCAPE_ENABLED("PHONE_LANDSCAPE_ENABLED"),

        BONUS_IMAGES_COUNT("BONUS_IMAGES_COUNT"),

        GAME_SCENE_OPENED_COUNT("GAME_SCENE_OPENED_COUNT"),

        GAME_SCENE_SHAPE_INCORRECTLY_COLORED("GAME_SCENE_SHAPE_INCORRECTLY_COLORED"),

        SUBSCRIPTION_WAS_EXPIRED("SUBSCRIPTION_WAS_EXPIRED"),

        /**
         * The key string differs from the constant name, so lookups by raw string must use the
         * string, not the name.
         */
        LAST_IMAGE_PUBLISHED_TIME_ON_CALENDAR("LAST_VISIT_CALENDAR_TIME"),

        GAME_HINTS("GAME_HINTS"),
        SEND_HINT_EVENT_AS_REWARDED("SEND_HINT_EVENT_AS_REWARDED"),
        GAME_BUCKETS("GAME_BUCKETS"),
        SEND_BUCKETS_EVENT_AS_REWARDED("SEND_BUCKETS_EVENT_AS_REWARDED"),

        /**
         * Uses the IAB Transparency and Consent Framework key name for the consent string, with
         * that standard's mixed case.
         */
        GDPR_IABTCF_TC_STRING("IABTCF_TCString")
    }

    /**
     * Device types map to the lowercase strings tablet and phone, held in deviceType.
     */
    enum class DeviceType(val deviceType: String) {
        TABLET("tablet"),
        PHONE("phone");
    }
}
