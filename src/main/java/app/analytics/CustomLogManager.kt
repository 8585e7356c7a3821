/*
 * Holds the application, a custom-logs config value and a seconds-precision time formatter in the
 * device's zone.
 */
package app.analytics

import android.app.Application
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class CustomLogManager(val application: Application) {
    var logConfig: g.r.b.a.b.k_2 = g.r.b.a.b.k_2("custom_logs", "Custom Logs", "", false)
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault())
}
