/*
 * Supplies wall-clock and monotonic time and converts between instants, local date-times and
 * strings through three reusable formatters. The full formatter carries a zone offset and the
 * system zone, so it both formats epoch instants and parses them back. The date and short-time
 * formatters have no zone and only format LocalDateTime values. formatCountdown turns a remaining
 * duration into a short localized label.
 */
package app.analytics

import android.content.Context
import android.os.SystemClock
import app.startup.data.ClockRepository
import com.garvolor.colorbynumber.oilpainting.R
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

class DateTimeProvider(val context: Context) : ClockRepository {

    /**
     * Pattern X writes the offset, with Z for UTC, and the zone lets it format an Instant;
     * parseDate only accepts strings in this same shape.
     */
    private val formatterFull by lazy { DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX").withZone(ZoneId.systemDefault()) }

    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val timeShortFormatter = DateTimeFormatter.ofPattern("HH:mm")

    override fun getNow(): Instant = Instant.now()

    override fun formatDuration(epochMillis: Long): String {
        return formatterFull.format(Instant.ofEpochMilli(epochMillis))
    }

    override fun formatDate(dateTime: LocalDateTime): String {
        return dateFormatter.format(dateTime)
    }

    override fun parseDate(dateString: String): Instant {
        return Instant.from(formatterFull.parse(dateString))
    }

    override fun formatTime(dateTime: LocalDateTime): String {
        return timeShortFormatter.format(dateTime)
    }

    override fun getTimestamp(): Long {
        // Milliseconds since boot, counting deep sleep and unaffected by wall-clock changes, so
        // only the difference between two readings is meaningful.
        return SystemClock.elapsedRealtime()
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun now(): Long = currentTimeMillis()

    override fun getTimeZoneId(): String {
        // Returns the current instant in the full pattern with offset, not a zone name.
        val now = Instant.now()
        return formatterFull.format(now)
    }

    /**
     * Formats the period from now to now + [millis] as days, hours:minutes or minutes:seconds.
     * */
    fun formatCountdown(millis: Long?): String? {

        if (millis == null) return null

        val now = Instant.now()
        val then = now.plusMillis(millis)

        // Each unit is what is left over from the next larger one. 3,725,000 ms gives 0 days, 1
        // hour, 2 minutes and 5 seconds, which renders as hours:minutes with the seconds dropped.
        // 90,000 ms renders as minutes:seconds, and zero gives seconds alone.
        val days = now.until(then, ChronoUnit.DAYS)
        val hours = now.until(then, ChronoUnit.HOURS) % TimeUnit.DAYS.toHours(1)
        val minutes = now.until(then, ChronoUnit.MINUTES) % TimeUnit.HOURS.toMinutes(1)
        val seconds = now.until(then, ChronoUnit.SECONDS) % TimeUnit.MINUTES.toSeconds(1)

        return if (days == 0L) {
            val minuteLabel = context.resources.getString(R.string.gallery_timer_minute)
            if (hours == 0L) {
                val secondLabel = context.resources.getString(R.string.gallery_timer_second)
                if (minutes == 0L) {
                    "$seconds$secondLabel"
                } else if (seconds > 0L) {
                    "$minutes$minuteLabel:$seconds$secondLabel"
                } else {
                    "$minutes$minuteLabel"
                }
            } else {
                val hourLabel = context.resources.getString(R.string.gallery_timer_hour)
                if (minutes > 0L) {
                    "$hours$hourLabel:$minutes$minuteLabel"
                } else {
                    "$hours$hourLabel"
                }
            }

        } else {
            val dayLabel = context.resources.getString(R.string.gallery_timer_day)
            "$days$dayLabel"
        }
    }

}
