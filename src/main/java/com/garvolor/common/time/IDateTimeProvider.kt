/*
 * Gathers the app's time operations on Timestamp behind one interface: reading the current and
 * elapsed time, comparing times and taking their differences, and turning times and intervals into
 * display strings or a FormattedInterval. It also parses date strings into UTC Timestamps,
 * converts between millisecond Longs and java.time values, and does day, month and year
 * arithmetic. Most calendar-field methods come in two forms, one taking a Timestamp with an
 * optional TimeZoneMode and one taking year, month and day numbers.
 */
package com.garvolor.common.time

import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale

/**
 * Wall-clock and calendar reading, formatting and parsing for the app. Methods that take a
 * timeZone read the date in the device's zone unless UTC is asked for; month numbers are
 * zero-based as in Calendar.
 */
interface IDateTimeProvider {
    val currentTime: Timestamp

    fun currentTimeFullString(): String

    val deviceElapsedTime: Timestamp

    fun createTimeDiffMs(deltaMs: Long): Timestamp

    fun isSameDay(time: Timestamp): Boolean

    fun isYesterdayLocal(date: Timestamp, compareTo: Timestamp): Boolean

    fun isTimeNotExpired(time: Timestamp): Boolean

    fun getTimeDiffMs(time: Timestamp): Long

    /**
     * The result follows FormattedInterval's split: a remaining time of one day or more comes back
     * as DaysHoursInterval, and a shorter one as TextInterval, such as "1:05".
     */
    fun expiredTimeToFormattedInterval(expiredTime: Timestamp, locale: Locale): FormattedInterval

    fun intervalToFormattedInterval(time: Long, locale: Locale): FormattedInterval

    fun gameTimeToString(gameTime: Duration2, locale: Locale): String

    fun parseDateStringToUtcTime(date: String): Timestamp

    fun parseFullDateStringToUtcTime(date: String): Timestamp

    fun convertToDateString(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): String

    fun convertToDateStringMMDDYYYY(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): String

    fun timeToIso8601(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): String

    fun convertToLocalDate(ms: Long): LocalDate

    fun convertToMs(localDateTime: LocalDateTime): Long

    fun convertToDateTimeString(ms: Long, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): String

    fun convertToShortTimeString(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): String

    fun convertToYearMonthUtcString(time: Timestamp): String

    fun convertToYearMonthDayUtcString(time: Timestamp): String

    fun getFirstDayOfWeek(): Int

    fun getDaysBetweenTimes(time1: Timestamp, time2: Timestamp): Long

    fun convertToLocalDateTime(ms: Long): LocalDateTime

    /**
     * The Timestamp forms default to TimeZoneMode.LOCAL, so near midnight the same instant can
     * fall on a different day, or even a different month, than it does in UTC.
     */
    fun getBeginningOfDay(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): Timestamp

    fun getBeginningOfMonth(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): Timestamp

    fun getDaysOfMonth(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): Int

    fun getMonthFullName(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): String

    fun getMonthShortName(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): String

    /**
     * Here month is the zero-based Calendar month, so January is 0 and December is 11.
     */
    fun getMonthFullName(year: Int, month: Int): String

    fun getMonthShortName(year: Int, month: Int): String

    fun getMonth(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): Int

    fun getDaysOfMonth(year: Int, month: Int): Int

    /**
     * The month is zero-based here as well, so the start of the first day of March is asked for
     * with month 2 and day 1.
     */
    fun getBeginningOfDay( year: Int, month: Int, day: Int, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): Timestamp

    fun getBeginningOfMonth(year: Int, month: Int, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): Timestamp

    fun getWeekShortName(year: Int, month: Int, day: Int): String

    fun getWeekShort2Name(year: Int, month: Int, day: Int): String

    fun getYear(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): Int

    fun addDay(time: Timestamp, delta: Int, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): Timestamp

    fun addMonth(time: Timestamp, delta: Int, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): Timestamp

    fun getEndingOfDay(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): Timestamp

    fun getDayOfMonth(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): Int

    fun getDayOfWeek(time: Timestamp, timeZone: TimeZoneMode = TimeZoneMode.LOCAL): Int

    fun getDayWithMonthFullName(day: Int, month: Int): String

    fun withMinutes(time: Timestamp, minutes: Int): Timestamp

    fun updateLocale(locale: Locale)
}
