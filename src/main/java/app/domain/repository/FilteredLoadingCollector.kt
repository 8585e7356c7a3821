/*
 * Forwards every loading state except LOADING to the wrapped downstream collector, so whoever
 * collects through it only sees the states that follow loading.
 */
package app.domain.repository

import app.domain.repository.SubscriptionRepository.LoadingState
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredLoadingCollector(
        private val downstream: FlowCollector<LoadingState>
    ) : FlowCollector<LoadingState> {
        override suspend fun emit(value: LoadingState) {
            // LOADING is swallowed with no emission; any other value is passed on unchanged and in
            // order.
            when (value) {
                LoadingState.LOADING -> {
                    // Do nothing
                }
                else -> downstream.emit(value)
            }
        }
    }
