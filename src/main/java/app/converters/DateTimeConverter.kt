package app.converters

import org.threeten.bp.Instant

/**
 * Both directions map null to null without calling into d.
 */
class DateTimeConverter {

    /**
     * Converts value to UtcMillis.
     */
    fun toEpochMillis(dateTime: d?): Long? = dateTime?.B()

    /**
     * Converts value from UtcMillis.
     */
    fun fromEpochMillis(epochMillis: Long?): d? = epochMillis?.let {
        d.u(it)
    }
}
