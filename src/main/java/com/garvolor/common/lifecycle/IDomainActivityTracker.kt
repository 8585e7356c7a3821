package com.garvolor.common.lifecycle

/**
 * Follows the app's activities for the domain layer, which needs to wait for one to be there.
 */
interface IDomainActivityTracker {
    /** Suspends until an activity is there. */
    suspend fun awaitActivity()
}
