package consent.ui.helpers

import consent.ui.TextResolver

/**
 * Turns a storage duration in seconds into the consent texts' words ("2 days", "1 year"): the
 * largest whole unit among the SDK's duration strings (didomi_second(s) ... didomi_year(s)).
 */
object DurationFormatter {
    private val units = listOf(
        Triple(365L * 24 * 3600, "year", "years"),
        Triple(30L * 24 * 3600, "month", "months"),
        Triple(24L * 3600, "day", "days"),
        Triple(3600L, "hour", "hours"),
        Triple(60L, "minute", "minutes"),
        Triple(1L, "second", "seconds")
    )

    @JvmStatic
    fun humanize(languagesHelper: TextResolver, seconds: Long): String {
        val (size, one, many) = units.firstOrNull { seconds >= it.first } ?: units.last()
        val count = seconds / size
        return "$count ${languagesHelper.translate(if (count == 1L) one else many)}"
    }
}
