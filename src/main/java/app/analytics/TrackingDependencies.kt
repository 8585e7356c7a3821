/*
 * Bundles a screen tracker, view tree reporter and task memory reporter into one object.
 */
package app.analytics

import app.diagnostics.TaskMemoryReporter
import app.diagnostics.ViewTreeReporter
import app.screen.debuginfo.ScreenTrackerDebugInfo

class TrackingDependencies(
    val screenTracker: ScreenTrackerDebugInfo,
    val viewTree: ViewTreeReporter,
    val appState: TaskMemoryReporter,
)
