/*
 * Provides the app's date and time operations: wall-clock and boot-relative timestamps, countdown
 * text, parsing and formatting of date strings, and calendar arithmetic in either the device zone
 * or UTC. The java.time formatters are immutable, so they are grouped per zone in lazily built
 * ZoneFormatters and used without locking. Locale-dependent SimpleDateFormat instances and one
 * mutable Calendar per zone live in LocalizedFormatters. Every method that touches them is
 * @Synchronized on this instance, because each call overwrites the shared calendar fields before
 * reading them. updateLocale must run before any of those methods, and init ensures this by
 * calling it with the system locale.
 */
package com.garvolor.common.time

import android.content.res.Resources
import android.os.SystemClock
import androidx.core.os.ConfigurationCompat
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import com.garvolor.logger.LogMessage
import com.garvolor.logger.Logger
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.time.TimeZoneMode
import toothpick.InjectConstructor
import com.garvolor.common.time.Duration2
import com.garvolor.common.time.Timestamp

@InjectConstructor
internal class DateTimeProvider : IDateTimeProvider {
    /**
     * The device zone is read through the constructor's default ZoneId.systemDefault() on first
     * access and kept from then on. Unlike the localized formatters, it is not rebuilt by
     * updateLocale.
     */
    private val systemZoneFormatters = lazy(::ZoneFormatters)
    private val utcZoneFormatters = lazy {
        // The zone of a UTC ZonedDateTime normalizes to ZoneOffset.UTC. Because of that, ISO
        // output in UTC mode ends in "Z" and has no bracketed region id.
        ZoneFormatters(ZonedDateTime.now(ZoneOffset.UTC).zone.normalized())
    }
    private val formatters: ZoneFormatters
        get() = systemZoneFormatters.value

    private fun getFormatters(timeZone: TimeZoneMode) = when (timeZone) {
        TimeZoneMode.LOCAL -> formatters
        TimeZoneMode.UTC -> utcZoneFormatters.value
    }

    /**
     * Both lateinit fields are assigned only in updateLocale. Reading either one before init has
     * run would throw.
     */
    private lateinit var localLocalizedFormatters: LocalizedFormatters
    private lateinit var utcLocalizedFormatters: LocalizedFormatters

    private fun getLocalizedFormatters(timeZone: TimeZoneMode) = when (timeZone) {
        TimeZoneMode.LOCAL -> localLocalizedFormatters
        TimeZoneMode.UTC -> utcLocalizedFormatters
    }

    /**
     * Runs after the fields above are declared, so the lateinit formatters exist before any public
     * method can be called.
     */
    init {
        // Takes the first entry of the system resource locale list. An empty list is logged as
        // non-fatal and replaced by the JVM default locale.
        val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
            .get(DEFAULT_INDEX)
            ?: let {
                Logger.nonFatal(Exception("no locale?"))
                Locale.getDefault()
            }

        updateLocale(locale)
    }

    /**
     * Holds one formatter per fixed pattern, each bound to a single zone. This lets an Instant be
     * formatted directly without first converting it to a zoned value.
     */
    private class ZoneFormatters(
        val zoneId: ZoneId = ZoneId.systemDefault(),
    ) {
        val dateTimeFormatterFull = DateTimeFormatter.ofPattern(FORMAT_DATE_TIME_FULL)
            .withZone(zoneId)
        val timeShortFormatter = DateTimeFormatter.ofPattern(FORMAT_TIME_SHORT)
            .withZone(zoneId)
        val yearMonthFormatter = DateTimeFormatter.ofPattern(FORMAT_YEAR_MONTH)
            .withZone(zoneId)
        val yearMonthDayFormatter = DateTimeFormatter.ofPattern(FORMAT_YEAR_MONTH_DAY)
            .withZone(zoneId)
        val monthDayYearDateFormatter = DateTimeFormatter.ofPattern(FORMAT_MONTH_DAY_YEAR)
            .withZone(zoneId)

        companion object {
            // X prints the offset, so a UTC value ends in "Z" and a +03:00 zone ends in "+03".
            // Seconds are the finest unit, so milliseconds are dropped.
            private const val FORMAT_DATE_TIME_FULL = "yyyy-MM-dd'T'HH:mm:ssX"
            private const val FORMAT_YEAR_MONTH = "yyyy-MM"
            private const val FORMAT_YEAR_MONTH_DAY = "yyyy-MM-dd"
            private const val FORMAT_TIME_SHORT = "HH:mm"
            private const val FORMAT_MONTH_DAY_YEAR = "MM/dd/yyyy"
        }
    }

    private class LocalizedFormatters(
        val locale: Locale,
        timeZone: TimeZone = TimeZone.getDefault(),
    ) {
        val dayAndMonthFullFormatter = SimpleDateFormat("d MMMM", locale).apply {
            this.timeZone = timeZone
        }

        /**
         * LLLL is the standalone month form. In some locales it differs from the form used with a
         * day number in dayAndMonthFullFormatter.
         */
        val monthFullFormatter = SimpleDateFormat("LLLL", locale).apply {
            this.timeZone = timeZone
        }

        val monthShortFormatter = SimpleDateFormat("MMM", locale).apply {
            this.timeZone = timeZone
        }

        val weekShortFormatter = SimpleDateFormat("EEEEE", locale).apply {
            this.timeZone = timeZone
        }

        val weekShort2Formatter = SimpleDateFormat("EE", locale).apply {
            this.timeZone = timeZone
        }

        /**
         * This single calendar is reused by every calendar method of the matching zone mode. Each
         * caller must set the time or fields it needs before reading, or values left by the
         * previous call leak in.
         */
        val calendar: Calendar = Calendar.getInstance(timeZone, locale)
    }

    /**
     * Wall-clock epoch milliseconds. This value moves if the user or network changes the clock.
     */
    override val currentTime: Timestamp
        get() = Timestamp(System.currentTimeMillis())

    override fun currentTimeFullString(): String {
        return formatters.dateTimeFormatterFull.format(
            Instant.now(),
        )
    }

    /**
     * Milliseconds since boot, including deep sleep. It is not an epoch value and must only be
     * compared with other values of this kind.
     */
    override val deviceElapsedTime: Timestamp
        get() = Timestamp(SystemClock.elapsedRealtime())

    /**
     * Builds a deadline on the boot clock, so it is unaffected by wall-clock changes. Example:
     * with elapsed 10 000 and delta 5 000 the result is 15 000, which getTimeDiffMs later turns
     * back into remaining milliseconds.
     */
    override fun createTimeDiffMs(deltaMs: Long): Timestamp {
        return Timestamp(deviceElapsedTime.value + deltaMs)
    }

    /**
     * Both values are turned into dates in the system default zone, so "same day" follows the
     * device's local midnight.
     */
    override fun isSameDay(time: Timestamp): Boolean {
        val today = convertToLocalDate(currentTime.value)
        val another = convertToLocalDate(time.value)
        return today.dayOfMonth == another.dayOfMonth &&
            today.month == another.month && today.year == another.year
    }

    @Synchronized
    override fun isYesterdayLocal(date: Timestamp, compareTo: Timestamp): Boolean {
        // calendar1 and calendar2 below are the same shared object. The first result must be
        // copied out as a Date before the calendar is reset for the second timestamp.
        val calendar1 = localLocalizedFormatters.calendar
        calendar1.time = Date(date.value)
        // Moves the first timestamp forward one local day and truncates to midnight. It matches
        // only if compareTo falls on that next local day at any time of day.
        calendar1.add(Calendar.DAY_OF_MONTH, 1)
        clearTimeOfDay(calendar1)
        val date1 = calendar1.getTime()
        val calendar2 = localLocalizedFormatters.calendar
        calendar2.time = Date(compareTo.value)
        clearTimeOfDay(calendar2)
        val date2 = calendar2.getTime()
        return date1 == date2
    }

    /**
     * The argument is a boot-clock deadline from createTimeDiffMs. The result is true only while
     * more than one second remains, so 1 000 ms left already counts as expired.
     */
    override fun isTimeNotExpired(time: Timestamp): Boolean {
        val timeDiff = getTimeDiffMs(time)
        return timeDiff > 1000L
    }

    override fun getTimeDiffMs(time: Timestamp): Long {
        return time.value - deviceElapsedTime.value
    }

    override fun expiredTimeToFormattedInterval(expiredTime: Timestamp, locale: Locale): FormattedInterval {
        return intervalToFormattedInterval(getTimeDiffMs(expiredTime), locale)
    }

    override fun intervalToFormattedInterval(time: Long, locale: Locale): FormattedInterval {
        // Adding the interval to a real Instant lets ChronoUnit.between split the milliseconds
        // into whole units, each truncated toward zero. A negative interval gives negative parts.
        val now = Instant.now()
        val timeAhead = now.plusMillis(time)
        val daysLeft = ChronoUnit.DAYS.between(now, timeAhead)
        // Each modulo keeps just the remainder below the next larger unit. Example: 3 725 000 ms
        // gives 1 hour, 2 minutes and 5 seconds.
        val hoursLeft = ChronoUnit.HOURS.between(now, timeAhead) % TimeUnit.DAYS.toHours(1L)
        val minutesLeft = ChronoUnit.MINUTES.between(now, timeAhead) % TimeUnit.HOURS.toMinutes(1L)
        val secondsLeft = ChronoUnit.SECONDS.between(now, timeAhead) % TimeUnit.MINUTES.toSeconds(1L)

        // Example traces: 90 061 000 ms gives DaysHoursInterval(1, 1); 3 725 000 gives "1:02:05";
        // 65 000 gives "1:05"; 30 000 gives "30".
        return when {
            daysLeft >= 1 -> FormattedInterval.DaysHoursInterval(
                days = daysLeft.toInt(),
                hours = hoursLeft.toInt(),
            )
            hoursLeft != 0L -> FormattedInterval.TextInterval(
                // H:mm:ss
                "%d:%02d:%02d".format(locale, hoursLeft, minutesLeft, secondsLeft),
            )
            minutesLeft != 0L -> FormattedInterval.TextInterval(
                // m:ss
                "%d:%02d".format(locale, minutesLeft, secondsLeft),
            )
            else -> FormattedInterval.TextInterval(secondsLeft.toString()) // 0-59
        }
    }

    /**
     * The value is read as milliseconds, the same way as in intervalToFormattedInterval.
     */
    override fun gameTimeToString(gameTime: Duration2, locale: Locale): String {
        val now = Instant.now()
        val timeAhead = now.plusMillis(gameTime.value)

        // Hours are not wrapped into days, so 90 000 000 ms prints as "25:00:00".
        val hoursLeft = ChronoUnit.HOURS.between(now, timeAhead)
        val minutesLeft = ChronoUnit.MINUTES.between(now, timeAhead) % TimeUnit.HOURS.toMinutes(1L)
        val secondsLeft = ChronoUnit.SECONDS.between(now, timeAhead) % TimeUnit.MINUTES.toSeconds(1L)

        // Under an hour, minutes are zero-padded as well. For example, 65 000 ms gives "01:05",
        // whereas intervalToFormattedInterval gives "1:05".
        return if (hoursLeft != 0L) {
            // H:mm:ss
            "%d:%02d:%02d".format(
                locale,
                hoursLeft,
                minutesLeft,
                secondsLeft,
            )
        } else {
            // mm:ss
            "%02d:%02d".format(
                locale,
                minutesLeft,
                secondsLeft,
            )
        }
    }

    /**
     * Expects yyyy-MM-dd text and returns midnight UTC of that date in epoch milliseconds. Text in
     * another shape makes LocalDate.parse throw DateTimeParseException.
     */
    override fun parseDateStringToUtcTime(date: String): Timestamp {
        val localDate = LocalDate.parse(date, utcZoneFormatters.value.yearMonthDayFormatter)
        val gameDate = localDate.atStartOfDay(utcZoneFormatters.value.zoneId)
        return Timestamp(TimeUnit.SECONDS.toMillis(gameDate.toEpochSecond()))
    }

    override fun parseFullDateStringToUtcTime(date: String): Timestamp {
        // The full pattern must match, including the offset, but only the date becomes part of the
        // result. The time of day is discarded, and the result is midnight UTC of that date.
        val localDate = LocalDate.parse(date, utcZoneFormatters.value.dateTimeFormatterFull)
        val gameDate = localDate.atStartOfDay(utcZoneFormatters.value.zoneId)
        return Timestamp(TimeUnit.SECONDS.toMillis(gameDate.toEpochSecond()))
    }

    override fun convertToDateString(time: Timestamp, timeZone: TimeZoneMode): String {
        return getFormatters(timeZone).yearMonthDayFormatter.format(
            Instant.ofEpochMilli(time.value),
        )
    }

    override fun convertToDateStringMMDDYYYY(time: Timestamp, timeZone: TimeZoneMode): String {
        return getFormatters(timeZone).monthDayYearDateFormatter.format(
            Instant.ofEpochMilli(time.value),
        )
    }

    /**
     * ISO_DATE_TIME appends the region id in brackets when the zone is a region, as in LOCAL mode.
     * It omits it for the fixed UTC offset.
     */
    override fun timeToIso8601(time: Timestamp, timeZone: TimeZoneMode): String {
        val formatters = getFormatters(timeZone)
        return DateTimeFormatter.ISO_DATE_TIME.format(
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(time.value), formatters.zoneId),
        )
    }

    /**
     * Uses the system default zone, with the fixed-offset fallback in toLocalDateTime.
     */
    override fun convertToLocalDate(ms: Long): LocalDate {
        return toLocalDateTime(ms).toLocalDate()
    }

    override fun convertToMs(localDateTime: LocalDateTime): Long {
        return localDateTime.toEpochMs()
    }

    override fun convertToDateTimeString(ms: Long, timeZone: TimeZoneMode): String {
        return getFormatters(timeZone).dateTimeFormatterFull.format(Instant.ofEpochMilli(ms))
    }

    /**
     * Produces 24-hour HH:mm text; seconds are dropped.
     */
    override fun convertToShortTimeString(time: Timestamp, timeZone: TimeZoneMode): String {
        return getFormatters(timeZone).timeShortFormatter.format(Instant.ofEpochMilli(time.value))
    }

    /**
     * Always UTC, regardless of the device zone.
     */
    override fun convertToYearMonthUtcString(time: Timestamp): String {
        return utcZoneFormatters.value.yearMonthFormatter.format(Instant.ofEpochMilli(time.value))
    }

    companion object {
        /**
         * Setting HOUR_OF_DAY (not HOUR) to 0 gives local midnight in the calendar's own zone. The
         * calendar recomputes its time on the next read.
         */
        private fun clearTimeOfDay(calendar: Calendar) {
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
        }

        private fun LocalDateTime.toEpochMs(): Long {
            return try {
                // A LocalDateTime inside a daylight-saving gap or overlap is resolved by
                // ZonedDateTime.of, which shifts a gap forward and picks the earlier offset in an
                // overlap.
                ZonedDateTime.of(this, ZoneId.systemDefault()).toInstant().toEpochMilli()
            } catch (e: Exception) {
                Logger.nonFatal(
                    throwable = e,
                    message = LogMessage("DateTimeProvider: error in local date convert: toDateTimeLong()"),
                )
                // Fall back to the current fixed offset of the default time zone
                ZonedDateTime.of(
                    this,
                    ZoneOffset.ofTotalSeconds(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000),
                ).toInstant().toEpochMilli()
            }
        }

        private fun toLocalDateTime(ms: Long): LocalDateTime {
            return try {
                // The same fallback as toEpochMs applies if the conversion throws.
                LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault())
            } catch (e: Exception) {
                Logger.nonFatal(
                    throwable = e,
                    message = LogMessage("DateTimeProvider: error in local date convert: toLocalDateTime()"),
                )
                // Fall back to the current fixed offset of the default time zone
                val offset = ZoneOffset.ofTotalSeconds(
                    TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000,
                )
                LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), offset)
            }
        }

        /**
         * Index into the system locale list, whose first entry is the preferred locale.
         */
        private const val DEFAULT_INDEX = 0
    }

    override fun convertToYearMonthDayUtcString(time: Timestamp): String {
        return utcZoneFormatters.value.yearMonthDayFormatter.format(Instant.ofEpochMilli(time.value))
    }

    @Synchronized
    override fun getFirstDayOfWeek(): Int {
        // Depends only on the locale, not on the zone. The result is a Calendar day constant, such
        // as 1 for SUNDAY or 2 for MONDAY.
        return utcLocalizedFormatters.calendar.firstDayOfWeek
    }

    override fun getDaysBetweenTimes(time1: Timestamp, time2: Timestamp): Long {
        // Compares local wall times in the system zone and truncates to whole days. 47 hours gives
        // 1, and a reversed order gives a negative count.
        return Duration.between(
            convertToLocalDateTime(time1.value),
            convertToLocalDateTime(time2.value),
        )
            .toDays()
    }

    override fun convertToLocalDateTime(ms: Long): LocalDateTime {
        return toLocalDateTime(ms)
    }

    @Synchronized
    override fun getBeginningOfDay(time: Timestamp, timeZone: TimeZoneMode): Timestamp {
        // Midnight in the selected zone, returned as epoch milliseconds.
        val calendar = getLocalizedFormatters(timeZone).calendar
        calendar.time = Date(time.value)
        clearTimeOfDay(calendar)
        return Timestamp(calendar.getTimeInMillis())
    }

    @Synchronized
    override fun getBeginningOfMonth(time: Timestamp, timeZone: TimeZoneMode): Timestamp {
        val calendar = getLocalizedFormatters(timeZone).calendar
        calendar.time = Date(time.value)
        // Setting DAY_OF_MONTH to 1 before clearing the time yields midnight at the start of the
        // month.
        calendar[Calendar.DAY_OF_MONTH] = 1
        clearTimeOfDay(calendar)
        return Timestamp(calendar.getTimeInMillis())
    }

    @Synchronized
    override fun getDaysOfMonth(time: Timestamp, timeZone: TimeZoneMode): Int {
        val calendar = getLocalizedFormatters(timeZone).calendar
        calendar.time = Date(time.value)
        // getActualMaximum respects the month and year currently set, so February gives 29 in a
        // leap year.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    @Synchronized
    override fun getMonthFullName(time: Timestamp, timeZone: TimeZoneMode): String {
        val localizedFormatters = getLocalizedFormatters(timeZone)
        val monthFull = localizedFormatters.monthFullFormatter.format(Date(time.value))
        // capitalize uppercases the first letter with the locale's rules, because some languages
        // write month names in lower case.
        return monthFull.capitalize(localizedFormatters.locale)
    }

    @Synchronized
    override fun getMonthShortName(time: Timestamp, timeZone: TimeZoneMode): String {
        val localizedFormatters = getLocalizedFormatters(timeZone)
        val monthShort = localizedFormatters.monthShortFormatter.format(Date(time.value))
        return monthShort.capitalize(localizedFormatters.locale)
    }

    @Synchronized
    override fun getMonthFullName(year: Int, month: Int): String {
        val calendar = utcLocalizedFormatters.calendar
        // month is a 0-based Calendar constant (0 is January). The calendar is lenient, so 12
        // rolls over to January of the next year.
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = 1
        clearTimeOfDay(calendar)
        // Both the calendar and the formatter are in UTC, so the midnight built here stays in the
        // requested month.
        val monthFull = utcLocalizedFormatters.monthFullFormatter.format(Date(calendar.timeInMillis))
        return monthFull.capitalize(utcLocalizedFormatters.locale)
    }

    @Synchronized
    override fun getMonthShortName(year: Int, month: Int): String {
        val calendar = utcLocalizedFormatters.calendar
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = 1
        clearTimeOfDay(calendar)
        val monthShort = utcLocalizedFormatters.monthShortFormatter.format(Date(calendar.timeInMillis))
        return monthShort.capitalize(utcLocalizedFormatters.locale)
    }

    @Synchronized
    override fun getMonth(time: Timestamp, timeZone: TimeZoneMode): Int {
        val calendar = getLocalizedFormatters(timeZone).calendar
        calendar.time = Date(time.value)
        // Returns the 0-based Calendar month, 0 through 11.
        return calendar[Calendar.MONTH]
    }

    @Synchronized
    override fun getDaysOfMonth(year: Int, month: Int): Int {
        val calendar = utcLocalizedFormatters.calendar
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        // DAY_OF_MONTH is set to 1 first so that the day left from the previous call cannot roll
        // the month over. For example, a leftover day of 31 in a 30-day month would move the month
        // forward by one.
        calendar[Calendar.DAY_OF_MONTH] = 1
        clearTimeOfDay(calendar)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    @Synchronized
    override fun getBeginningOfDay(
        year: Int,
        month: Int,
        day: Int,
        timeZone: TimeZoneMode,
    ): Timestamp {
        val calendar = getLocalizedFormatters(timeZone).calendar
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        // Lenient fields roll over, so day 0 becomes the last day of the previous month.
        calendar[Calendar.DAY_OF_MONTH] = day
        clearTimeOfDay(calendar)
        return Timestamp(calendar.getTimeInMillis())
    }

    @Synchronized
    override fun getBeginningOfMonth(year: Int, month: Int, timeZone: TimeZoneMode): Timestamp {
        val calendar = getLocalizedFormatters(timeZone).calendar
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = 1
        clearTimeOfDay(calendar)
        return Timestamp(calendar.getTimeInMillis())
    }

    @Synchronized
    override fun getWeekShortName(year: Int, month: Int, day: Int): String {
        // Formatting happens in UTC on a UTC calendar, so the weekday name matches the given year,
        // month and day.
        val calendar = utcLocalizedFormatters.calendar
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = day
        clearTimeOfDay(calendar)
        val weekShort = utcLocalizedFormatters.weekShortFormatter.format(Date(calendar.timeInMillis))
        return weekShort.capitalize(utcLocalizedFormatters.locale)
    }

    @Synchronized
    override fun getWeekShort2Name(year: Int, month: Int, day: Int): String {
        val calendar = utcLocalizedFormatters.calendar
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = day
        clearTimeOfDay(calendar)
        val weekShort2 = utcLocalizedFormatters.weekShort2Formatter.format(Date(calendar.timeInMillis))
        return weekShort2.capitalize(utcLocalizedFormatters.locale)
    }

    @Synchronized
    override fun getYear(time: Timestamp, timeZone: TimeZoneMode): Int {
        val calendar = getLocalizedFormatters(timeZone).calendar
        calendar.time = Date(time.value)
        return calendar[Calendar.YEAR]
    }

    @Synchronized
    override fun addDay(time: Timestamp, delta: Int, timeZone: TimeZoneMode): Timestamp {
        val calendar = getLocalizedFormatters(timeZone).calendar
        calendar.time = Date(time.value)
        // Calendar.add keeps the local time of day across daylight-saving changes. A day can
        // therefore be 23 or 25 hours long in LOCAL mode.
        calendar.add(Calendar.DAY_OF_MONTH, delta)
        return Timestamp(calendar.timeInMillis)
    }

    @Synchronized
    override fun addMonth(time: Timestamp, delta: Int, timeZone: TimeZoneMode): Timestamp {
        val calendar = getLocalizedFormatters(timeZone).calendar
        calendar.time = Date(time.value)
        // Months that are too short clamp the day. For example, adding one month to the 31st lands
        // on the last day of the next month.
        calendar.add(Calendar.MONTH, delta)
        return Timestamp(calendar.timeInMillis)
    }

    @Synchronized
    override fun getEndingOfDay(time: Timestamp, timeZone: TimeZoneMode): Timestamp {
        val calendar = getLocalizedFormatters(timeZone).calendar
        calendar.time = Date(time.value)
        clearTimeOfDay(calendar)
        // Taking midnight of the next day minus one millisecond gives 23:59:59.999 of the same
        // day, even on days that are not 24 hours long.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        calendar.add(Calendar.MILLISECOND, -1)
        return Timestamp(calendar.getTimeInMillis())
    }

    @Synchronized
    override fun getDayOfMonth(time: Timestamp, timeZone: TimeZoneMode): Int {
        val calendar = getLocalizedFormatters(timeZone).calendar
        calendar.time = Date(time.value)
        return calendar[Calendar.DAY_OF_MONTH]
    }

    @Synchronized
    override fun getDayOfWeek(time: Timestamp, timeZone: TimeZoneMode): Int {
        val calendar = getLocalizedFormatters(timeZone).calendar
        calendar.time = Date(time.value)
        // Returns a Calendar constant, from 1 for SUNDAY to 7 for SATURDAY.
        return calendar[Calendar.DAY_OF_WEEK]
    }

    @Synchronized
    override fun getDayWithMonthFullName(day: Int, month: Int): String {
        val calendar = utcLocalizedFormatters.calendar
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = day
        clearTimeOfDay(calendar)
        // The d MMMM pattern prints the day number before the full month name, formatted in the
        // given locale.
        val monthFull = utcLocalizedFormatters.dayAndMonthFullFormatter.format(Date(calendar.timeInMillis))
        return monthFull.capitalize(utcLocalizedFormatters.locale)
    }

    override fun withMinutes(time: Timestamp, minutes: Int): Timestamp {
        // Only the minute field changes; seconds and milliseconds are kept. A value outside 0 to
        // 59 makes withMinute throw DateTimeException.
        return Timestamp(convertToLocalDateTime(time.value).withMinute(minutes).toEpochMs())
    }

    @Synchronized
    override fun updateLocale(locale: Locale) {
        // The default zone is captured on each call, so the local calendar and formatters follow
        // the device zone current at that moment.
        val defaultTimeZone = TimeZone.getDefault()
        localLocalizedFormatters = LocalizedFormatters(locale, defaultTimeZone)
        utcLocalizedFormatters = LocalizedFormatters(locale, TimeZone.getTimeZone("UTC"))
    }
}
