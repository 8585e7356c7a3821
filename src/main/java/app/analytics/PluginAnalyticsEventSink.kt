package app.analytics

import analytics.config.AnalyticsEventSink
import app.billing.reporting.Event
import app.billing.reporting.RevenueType
import com.garvolor.colorbynumber.domain.model.analytics.AdRevenueEvent
import com.garvolor.colorbynumber.domain.model.analytics.AdRevenueType
import com.garvolor.vbplugin.domain.analytics.AnalyticsEventSubmitter
import com.garvolor.vbplugin.domain.analytics.AnalyticsUserProperty
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi

/**
 * The analytics sink of [Analytics] on the plugin's analytics, where the main line's events go:
 * events through [AnalyticsEventSubmitter], user properties as the plugin's user properties, ad
 * revenue as an [AdRevenueEvent].
 */
class PluginAnalyticsEventSink(
    private val analyticsApi: ICoreAnalyticsApi,
) : AnalyticsEventSink {

    /** The user-properties event: each parameter becomes one user property. */
    override suspend fun logEvent(event: Event) {
        analyticsApi.updateUserProperties(event.params.orEmpty().map { (name, value) -> AnalyticsUserProperty(name, value) })
    }

    /** The plugin holds its own analytics config, so there is none to load: it counts as received. */
    override suspend fun loadConfig(): Boolean = true

    /**
     * Ad revenue goes out as the plugin's ad revenue event. The plugin's revenue types know only
     * ads, so purchase and subscription revenue are not sent.
     */
    override suspend fun reportRevenue(value: Double, currency: String, type: RevenueType) {
        when (type) {
            RevenueType.BannerAdRevenue, RevenueType.InterstitialAdRevenue, RevenueType.RewardedVideoAdRevenue ->
                AnalyticsEventSubmitter.submit(AdRevenueEvent(value, currency, AdRevenueType.Ad), analyticsApi)
            RevenueType.PurchaseRevenue, RevenueType.SubscriptionRevenue -> Unit
        }
    }

    override suspend fun trackEvent(event: Event) {
        AnalyticsEventSubmitter.submit(event, analyticsApi)
    }
}
