package com.garvolor.common.lifecycle

import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/**
 * The domain's view of the activities: reads the activity the lifecycle service tracks.
 */
class DomainActivityTracker @Inject constructor(
    private val activityLifecycleService: IActivityLifecycleService,
) : IDomainActivityTracker {

    override val mainActivityStateFlow get() = activityLifecycleService.activityStateFlow

    override suspend fun awaitActivity() {
        activityLifecycleService.activityStateFlow.first { it.activity != null }
    }

    /** Nothing in the code shows what a mark records, so none is kept. */
    override fun markActivity(key: Any) {
    }
}
