/*
 * Stores boolean and long preferences by string key; each getter takes a caller-supplied default
 * value.
 */
package app.startup.data

/**
 * Настройки приложения
 */
interface PreferenceStore {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun setBoolean(key: String, value: Boolean)

    fun getLong(key: String, defaultValue: Long): Long

    fun putLong(key: String, value: Long)

}
