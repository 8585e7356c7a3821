package app.analytics.events

import ads.interstitial.adapters.runSafely
import analytics.config.AnalyticsComponent
import app.di.image.AppApi

class AnalyticsRemoteDataSource(
    private val colorApi: AppApi
): AnalyticsComponent.ConfigSource {

    /**
     * Returns null when the request fails; a response without data gives an empty adapter list and
     * an empty uce instead of null.
     */
    override suspend fun getConfig(): AnalyticsComponent.AnalyticsConfig? {
        return runSafely({ colorApi.getAnalyticsConfig() }, "Error getting analytics data")
            .map { configModel ->
                AnalyticsComponent.AnalyticsConfig(
                    adapters = configModel.data?.adapters?.map { adapterModel ->
                        AnalyticsComponent.AdapterConfig(
                            serviceId = adapterModel.serviceId,
                            apiKey = adapterModel.apiKey,
                            rawEvents = adapterModel.events,
                            options = adapterModel.options
                        )
                    } ?: emptyList(),
                    uce = configModel.data?.uce ?: ""
                )
            }
            .orNull
    }

}
