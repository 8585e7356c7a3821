/*
 * Names the SharedPreferences keys the app reads and writes, each constant carrying its exact
 * stored string.
 */
package com.garvolor.colorbynumber.domain.data

/**
 * Keys of the values kept in the app's default SharedPreferences file; [value] is the stored
 * key name.
 */
enum class GameScenePrefKey(val value: String) {
    /**
     * The stored string is what sits on disk, not the constant name. Renaming a constant is
     * harmless, but changing a value strands data saved under the old one, and two constants
     * sharing a value would read and write the same entry.
     */
    ACTIVE_DAYS_COUNT("active_days_count"),
    ACTIVE_SUBSCRIPTION("active_subscription"),
    FIRST_LAUNCH_DATE("first_launch_date"),
    GAME_SCENE_OPENED_COUNT("game_scene_opened_count"),
    GAME_SCENE_SHAPE_INCORRECTLY_COLORED("game_scene_shape_incorrectly_colored"),
    GID("gid"),
    LAST_LAUNCH_DATE_KEY("last_launch_date"),
    LAST_SUBSCRIBED_DAYS_COUNT_UPDATE_KEY("last_subscribed_days_count_update"),
    SESSION_NUMBER("session_number"),
    SUBSCRIBED_DAYS_COUNT("subscribed_days_count"),
    SUBSCRIPTION_WAS_EXPIRED("subscription_was_expired"),
    UNVERIFY_PURCHASE("unverify_purchase"),
    UUID("uuid"),
    BONUS_IMAGES_COUNT("bonus_images_count"),
    LAST_IMAGE_PUBLISHED_TIME_ON_CALENDAR("last_image_published_time_on_calendar"),
    GAME_BUCKETS("game_buckets"),
    GAME_BUCKETS_USED("game_buckets_used"),
    SEND_BUCKETS_EVENT_AS_REWARDED("send_buckets_event_as_rewarded"),
    GAME_HINTS("game_hints"),
    GAME_HINTS_USED("game_hints_used"),
    SEND_HINT_EVENT_AS_REWARDED("send_hint_event_as_rewarded"),
    GAME_TIME_HINTS_USED("game_time_hints_used"),
}
