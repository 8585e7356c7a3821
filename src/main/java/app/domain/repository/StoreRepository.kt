/*
 * Loads the image store, tags analytics with any A/B test data it carries, and republishes every
 * result to observers of observeImageStore.
 */
package app.domain.repository

import app.image.loader.ImageLoader2
import app.info.model.AnalyticsTracker
import app.result.Result
import app.store.Store
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class StoreRepository(
    private val storeRemoteDataSource: ImageLoader2,
    private val analytics: AnalyticsTracker
) : SessionRepository {
    
    /**
     * Conflated, so a subscriber sees only the latest Result, including failed ones, rather than a
     * queue.
     */
    private val storeState = ConflatedBroadcastChannel<Result<Store>>()

    override fun observeImageStore(): Flow<Result<Store>> = storeState.asFlow()

    override suspend fun loadImageStore(): Result<Store> {
        val result = storeRemoteDataSource.loadImages()
        
        result.orNull?.abTests?.let { abTests ->
            if (abTests.isNotEmpty()) {
                 analytics.setUserProperties(abTests)
            }
        }

        storeState.send(result)
        return result
    }
}
