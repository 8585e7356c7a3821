package app.startup.data

import ads.view.TimeProvider
import x.b.a.d
import x.b.a.f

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
    fun formatDate(date: f): String

    /**
     * Форматирует [duration] в строку
     */
    fun formatDuration(duration: Long): String

    /**
     * Форматирует [time] в строку
     */
    fun formatTime(time: f): String

}
