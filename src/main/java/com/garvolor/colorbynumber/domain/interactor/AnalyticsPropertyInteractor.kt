/*
 * Pushes user-level analytics properties. The main method reads the current session count from
 * `StatisticsManager` over the app state and the screen width from device info. It wraps both as
 * string-valued properties and sends them to the analytics API in a single batch. Both private
 * `submit` overloads end in `updateUserProperties`; the single-property one wraps its argument in
 * a one-element list. `init` launches a coroutine on the computation dispatcher inside the
 * caller's scope.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.statistics.StatisticsManager
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.analytics.AnalyticsUserProperty
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps only injected dependencies and no cached values, so every update reads the statistics and
 * resolution again at call time.
 */
@Suppress("unused")
class AnalyticsPropertyInteractor @Inject constructor(
    private val dispatchers: IDispatchers,
    private val subscriptionRepository: ISubscriptionRepository,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val coreAnalyticsApi: ICoreAnalyticsApi,
    private val contentTypeRepository: IContentTypeRepository,
    private val coreAppStateApi: ICoreAppStateApi,
    private val deviceInfoTracker: IDeviceInfoTracker,
) : IAnalyticsPropertyInteractor {

    override fun init(
        coroutineScope: CoroutineScope
    ) {
        // The coroutine runs in the scope supplied by the caller, so it is cancelled together with
        // that scope.
        coroutineScope.launch(
            context = dispatchers.computation
        ) {
        }
    }

    /**
     * The app open count is the plugin's sessions count, under the same name the other user
     * properties give it.
     */
    override fun updateAppOpenCountAndScreenWidthForAnalytics() {
        // Both values are sent as strings in one update call. For example, a session count of 7
        // and a width of 1080 go out as "7" and "1080".
        submit(
            listOf(
                AnalyticsUserProperty("Sessions_Count", StatisticsManager.getStatistics(coreAppStateApi).sessionsCount.toString()),
                AnalyticsUserProperty("Screen_Width", deviceInfoTracker.getResolution().width.toString()),
            )
        )
    }

    private fun submit(property: AnalyticsUserProperty) {
        // Wraps the single property in a one-element list so that both overloads use the same
        // list-based API call.
        coreAnalyticsApi.updateUserProperties(listOf(property))
    }

    private fun submit(properties: List<AnalyticsUserProperty>) {
        // The list is handed over as given, in its existing order.
        coreAnalyticsApi.updateUserProperties(properties)
    }
}
