/*
 * Turns one ConfigState into what a collector of nullable GameConfig receives: nothing, one config
 * or one null. run checks the states in order and passes a one-element or empty flow to emitAll,
 * so each call delivers at most one value.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.game_config.GameConfig

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/** Emits the game config carried by the given config state to the collector. */
internal class GameConfigFlow(
    private val collector: FlowCollector<GameConfig?>,
    private val value: ConfigState,
) {
    suspend fun run() = when {
        value == ConfigState.Uninitialized -> collector.emitAll(emptyFlow())
        // A cached state that holds no config emits nothing, whereas MissingConfigState emits an
        // explicit null.
        value is ConfigState.CachedConfigState ->
            collector.emitAll(value.cachedGameConfig?.let { flowOf(it) } ?: emptyFlow())
        value is ConfigState.LoadedConfigState -> collector.emitAll(flowOf(value.gameConfig))
        value is ConfigState.MissingConfigState -> collector.emitAll(flowOf(null))
        value is ConfigState.FetchedConfigState -> collector.emitAll(flowOf(value.gameConfig))
        else -> throw NoWhenBranchMatchedException()
    }
}
