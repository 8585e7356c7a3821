/*
 * Fetches the image store from the app API through runCatchingSuspend, with a fixed failure
 * message, and converts the response to a domain Store inside the returned Result.
 */
package app.data.store.remote

import ads.interstitial.adapters.runCatchingSuspend
import app.di.image.AppApi
import app.image.loader.ImageLoader2
import app.result.Result
import app.store.Store
import com.garvolor.colorbynumber.data.store.model.response.toDomainStore

class StoreRemoteDataSource(private val api: AppApi) : ImageLoader2 {

    override suspend fun loadImages(): Result<Store> {
        return runCatchingSuspend(
            block = { api.getStore() },
            onFailure = "Error getting image store"
        ).map { it.toDomainStore() }
    }
}
