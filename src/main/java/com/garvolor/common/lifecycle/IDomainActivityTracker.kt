package com.garvolor.common.lifecycle

import com.garvolor.common.mvvm.api.CommonMvvmApi.ActivityStateInfo
import kotlinx.coroutines.flow.Flow

/**
 * Follows the app's activities for the domain layer, which needs to wait for one to be there.
 */
interface IDomainActivityTracker {
    /** The main activity's lifecycle updates. */
    val mainActivityStateFlow: Flow<ActivityStateInfo>

    /** Suspends until an activity is there. */
    suspend fun awaitActivity()

    /** Marks activity on [key] (the game start tracker's picture while it times a start). */
    fun markActivity(key: Any)
}
