package app.startup.data

import ads.view.TimeProvider
import x.b.a.d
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
     * Текущее время
     */
    fun getNow(): d

    /**
     * Идентификатор временной зоны, с которой работает приложение
     */
    fun getTimeZoneId(): String

    /**
     * Парсинг даты из строки
     */
    fun parseDate(dateString: String): d

    /**
     * Форматирует [date] в строку
     */
    fun formatDate(date: LocalDateTime): String

    /**
     * Форматирует [duration] в строку
     */
    fun formatDuration(duration: Long): String

    /**
     * Форматирует [time] в строку
     */
    fun formatTime(time: LocalDateTime): String

}
