/*
 * Suspending statistics hooks: start and stop, numeric records, per-picture time and duration by
 * category, period, an enable switch and a flush; none returns a value.
 */
package app.info.model

import app.store.CategoryType

interface StatsTracker {
    suspend fun onStart()
    suspend fun recordTime(pictureId: Long, category: CategoryType, duration: Long)
    suspend fun onStop()
    suspend fun recordDistance(distance: Double)
    suspend fun recordAmount(amount: Double)
    suspend fun resetProgress()
    suspend fun setPeriod(period: SubscriptionPeriod)
    suspend fun recordScore(score: Double)
    suspend fun recordDuration(pictureId: Long, category: CategoryType)
    suspend fun setEnabled(enabled: Boolean)
    suspend fun flushStats()
}
