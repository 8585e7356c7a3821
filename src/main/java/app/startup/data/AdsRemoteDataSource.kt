package app.startup.data

import ads.config.AdWrapper
import ads.interstitial.adapters.CoroutineUtils.safeApiCall
import app.di.image.AppApi
import app.result.Result

/**
 * The server's ad config (GET /v1/config/ads) through the app's API; an HTTP error, an empty body
 * or a failed call is a Failure.
 */
class AdsRemoteDataSource(
    private val colorApi: AppApi,
) : ResultSource {

    override suspend fun loadResult(): Result<AdWrapper> {
        return safeApiCall({ colorApi.getAdsConfig() }, "Error getting ads config")
    }
}
