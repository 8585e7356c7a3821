/*
 * Supplies the crash reporter with one line describing the screen tracker, with its mainScope
 * labelled prev and its ioScope labelled current.
 */
package app.screen.debuginfo

import app.analytics.FragmentStateHost
import app.crash.UncaughtExceptionReporter

internal class ScreenTrackerDebugInfo(
    private val screenTracker: FragmentStateHost
) : UncaughtExceptionReporter.MessageSource {
    override fun drainMessages(): List<String> {
        return listOf("ScreenTracker { prev=${screenTracker.mainScope}, current=${screenTracker.ioScope}}\n")
    }
}
