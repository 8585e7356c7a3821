/*
 * Wraps an upstream flow of loading states so that its collectors never receive LOADING, by
 * collecting the upstream through a FilteredLoadingCollector.
 */
package app.domain.repository

import app.domain.repository.SubscriptionRepository.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilteredLoadingFlow(
        private val upstream: Flow<LoadingState>
    ) : Flow<LoadingState> {
        /**
         * Each collect call builds a new filtering wrapper around the caller's collector.
         */
        override suspend fun collect(collector: FlowCollector<LoadingState>) {
            upstream.collect(
                FilteredLoadingCollector(
                    downstream = collector
                )
            )
        }
    }
