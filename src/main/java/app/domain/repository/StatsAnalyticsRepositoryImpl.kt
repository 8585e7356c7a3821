/*
 * Records coloring statistics. Session starts go straight to the remote source, while completed
 * images are queued locally. initialize starts a GlobalScope collector that pairs the local queue
 * with network state. While the network is not DISCONNECTED and the queue is non-empty, it submits
 * the queued steps to computeStats. On success, ids in fields are removed and ids in errors are
 * deleted, so both accepted and rejected entries leave the queue. On failure nothing is removed,
 * and the next emission retries.
 */
package app.domain.repository

import app.core.RequestProvider
import app.startup.data.ColoringHistoryRepository
import app.startup.data.ColoringStatsRepository
import app.network2.NetworkMonitor
import app.stats.ImageCompletedEvent
import app.stats.StartSessionEvent
import app.store.AccessType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class StatsAnalyticsRepositoryImpl(
    private val statsLocalDataSource: ColoringHistoryRepository,
    private val statsRemoteDataSource: ColoringStatsRepository,
    private val networkManager: NetworkMonitor,
    private val dispatcher: RequestProvider
) : SessionTracker {

    override suspend fun recordSession(startedAt: Long) {
        statsRemoteDataSource.submitResult(StartSessionEvent(EVENT_START_TIME, start_time = startedAt))
    }

    override suspend fun saveGameProgress(
        imageId: Long,
        hintsUsage: Int,
        paletteUsage: Int,
        sessionDuration: Long,
        mode: AccessType,
        id: Long
    ) {
        // Only queued locally here; uploading happens in the initialize collector.
        ImageCompletedEvent(
            null,
            imageId,
            hintsUsage,
            paletteUsage,
            sessionDuration,
            mode,
            id
        ).run { statsLocalDataSource.saveStep(this) }
    }

    override fun initialize() {
        GlobalScope.launch(dispatcher.createMaybe()) {
            // combine emits nothing until both flows have produced a value. After that it re-emits
            // on a change to either flow, so reconnecting resubmits the pending steps.
            statsLocalDataSource.observeColoringSteps().combine(networkManager.networkStates().asFlow()) { s, ns -> s to ns }
                .filter { (_, networkState) -> networkState != NetworkMonitor.NetworkState.DISCONNECTED }
                .filter { (steps, _) -> steps.isNotEmpty() }
                .collect { (steps, _) ->
                    statsRemoteDataSource.computeStats(steps).onSuccess { response ->
                        response.data.fields
                            ?.takeIf { it.isNotEmpty() }
                            ?.map { it.toLong() }
                            ?.let { statsLocalDataSource.removeSteps(it) }

                        // Entries the server rejected are deleted too, so they are not resubmitted
                        // forever.
                        response.data.errors
                            ?.takeIf { it.isNotEmpty() }
                            ?.map { it.objectId.toLong() }
                            ?.let { statsLocalDataSource.deleteSteps(it) }
                    }
                }
        }
    }

    private companion object {
        private const val EVENT_START_TIME = "start"
    }
}
