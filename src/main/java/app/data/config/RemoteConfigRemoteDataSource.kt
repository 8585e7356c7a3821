/*
 * Fetches the remote config from the API through safeApiCall and pulls the RemoteConfig out of the
 * response's data field.
 */
package app.data.config

import app.di.image.AppApi
import app.infosystem.config.RemoteConfig
import app.result.Result
import app.startup.data.OfferLoader
import ads.interstitial.adapters.CoroutineUtils

class RemoteConfigRemoteDataSource(
    private val api: AppApi
) : OfferLoader {

    override suspend fun loadOffers(): Result<RemoteConfig?> {
        return CoroutineUtils.safeApiCall(
            { api.getRemoteConfig() },
            "Error getting remote config"
        ).map {
            // The safe cast gives null instead of throwing when data is not a RemoteConfig, which
            // the nullable result type allows.
            it.data as? RemoteConfig
        }
    }
}
