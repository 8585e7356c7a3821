/*
 * Reads and writes named user properties (dates, ints, booleans) and sends lists of
 * InfoSystemItem.
 */
package app.startup.data

import app.infosystem.config.InfoSystemItem
import org.threeten.bp.Instant

/**
 * Репозиторий пользовательских свойств
 */
interface UserPropertiesRepository {

    /**
     * The getter and setPropertyDate use the same type d, so date values round-trip through one
     * type.
     */
    suspend fun getPropertyDate(key: String): d

    suspend fun getPropertyInt(key: String): Int

    suspend fun setPropertyBoolean(key: String, value: Boolean)

    suspend fun setPropertyInt(key: String, value: Int)

    suspend fun setPropertyDate(key: String, value: d)

    /**
     * Lets callers check that a key exists before reading it.
     */
    suspend fun hasProperty(s: String): Boolean

    suspend fun sendProperties(infoSystemItems: List<InfoSystemItem>)

}
