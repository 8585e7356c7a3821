/*
 * Loads the analytics config from the remote api and maps the response model into the component's
 * AnalyticsConfig, or yields null when the call fails.
 */
package app.analytics.events

import ads.interstitial.adapters.CoroutineUtils.safeApiCall
import analytics.config.AnalyticsComponent
import app.di.image.AppApi

class AnalyticsRemoteDataSource(
    private val colorApi: AppApi
): AnalyticsComponent.ConfigSource {

    override suspend fun loadConfig(): AnalyticsComponent.AnalyticsConfig? {
        // getOrNull turns a failed call into null. A response with no data still maps to a config,
        // with an empty adapter list and an empty uceEncoded string.
        return safeApiCall({ colorApi.getAnalyticsConfig() }, "Error getting analytics data")
            .map { configModel ->
                AnalyticsComponent.AnalyticsConfig(
                    adapters = configModel.data?.adapters?.map { adapterModel ->
                        AnalyticsComponent.AnalyticsAdapterConfig(
                            serviceId = adapterModel.serviceId,
                            apiKey = adapterModel.apiKey,
                            events = adapterModel.events,
                            options = adapterModel.options
                        )
                    } ?: emptyList(),
                    uceEncoded = configModel.data?.uce ?: ""
                )
            }
            .getOrNull()
    }

}
