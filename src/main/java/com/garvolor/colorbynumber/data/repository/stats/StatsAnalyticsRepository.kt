/*
 * Stores finished-image statistics locally and pushes them to the stats server whenever there are
 * pending events and the network is up. logImageCompletedEvent only writes an event to the local
 * store. init starts a long-lived collector that joins the local event stream with network
 * availability and sends the whole pending list. On a successful response, accepted ids are
 * deleted and rejected ids are marked not valid, so init must run once before any sync can happen.
 */
package com.garvolor.colorbynumber.data.repository.stats

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.stats_analytics.ImageCompletedEvent
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.repository.IStatsAnalyticsRepository
import com.garvolor.colorbynumber.data.repository.stats.data_source.IImageCompletedStatsLocalDataSource
import com.garvolor.colorbynumber.data.repository.stats.data_source.IStatsRemoteDataSource
import com.garvolor.common.time.TimeOutSeconds
import javax.inject.Inject

class StatsAnalyticsRepository @Inject constructor(
    private val statsLocalDataSource: IImageCompletedStatsLocalDataSource,
    private val statsRemoteDataSource: IStatsRemoteDataSource,
    private val networkApi: ICoreNetworkApi,
    private val dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope
) : IStatsAnalyticsRepository {

    override fun init() {
        applicationScope.launch(dispatchers.io) {
            // combine emits again when either side changes. With three stored events and no
            // network nothing is sent; when the network turns on, the same three are sent.
            // collectLatest cancels a send that is still running if a newer pair arrives.
            combine(
                statsLocalDataSource.getUpdates().distinctUntilChanged(),
                networkApi.isNetworkAvailable()
            ) { events, isNetworkAvailable ->
                events to isNetworkAvailable
            }.collectLatest { (events, isNetworkAvailable) ->
                if (isNetworkAvailable && events.any()) {
                    syncPendingEventsWithServer(events)
                }
            }
        }
    }

    override suspend fun logImageCompletedEvent(
        imageId: ImageId,
        hintsUsedCount: Int,
        bucketsUsedCount: Int,
        spentTimeInSeconds: TimeOutSeconds,
        mode: ImageMode,
        completedAt: Long
    ) {
        val domain = ImageCompletedEvent(
            imageId = imageId,
            hintsUsedCount = hintsUsedCount,
            bucketsUsedCount = bucketsUsedCount,
            spentTimeInSeconds = spentTimeInSeconds,
            mode = mode,
            completedAt = completedAt,
        )
        return statsLocalDataSource.saveEvent(domain)
    }

    private suspend fun syncPendingEventsWithServer(events: List<ImageCompletedEvent>) {
        // On failure nothing is changed, so the events stay stored and are sent again on a later
        // emission.
        statsRemoteDataSource.sendImageCompleted(events).onSuccess { response ->
            statsLocalDataSource.deleteEvents(response.validEventIds)
            statsLocalDataSource.setItemsNotValid(response.notValidEventIds)
        }
    }
}
