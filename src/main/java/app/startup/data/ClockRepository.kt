package app.startup.data

import ads.view.TimeProvider
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime

/**
 * Интерфейс репозитория времени
 */
interface ClockRepository: TimeProvider {

    /**
     * Текущий timestamp
     */
    fun getTimestamp(): Long

    /**
     * Текущее время в миллисекундах (wall clock)
     */
    fun currentTimeMillis(): Long

    /**
     * Текущее время
     */
    fun getNow(): Instant

    /**
     * Идентификатор временной зоны, с которой работает приложение
     */
    fun getTimeZoneId(): String

    /**
     * Парсинг даты из строки
     */
    fun parseDate(dateString: String): Instant

    /**
     * Форматирует [date] в строку
     */
    fun formatDate(date: LocalDateTime): String

    /**
     * Форматирует [epochMillis] в строку
     */
    fun formatDuration(epochMillis: Long): String

    /**
     * Форматирует [time] в строку
     */
    fun formatTime(time: LocalDateTime): String

}
