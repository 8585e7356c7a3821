/*
 * Suspending contract to track a named event under a premium trigger, then flush.
 */
package app.domain.device

import app.info.model.PremiumTrigger

interface AnalyticsTracker {
    suspend fun track(trigger: PremiumTrigger, name: String)
    suspend fun flush()
}
