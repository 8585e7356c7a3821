/*
 * Keeps one observable state for the game config and runs fetches of it from the repository. init
 * starts a load in the background. loadGameConfig, under the mutex, moves any settled state into
 * CachedConfigState, keeping the last known config, and then fetches. A call that finds
 * CachedConfigState already set does not fetch. It waits on the state flow until the running fetch
 * settles the state to Fetched, Loaded or Missing. The fetch saves the raw JSON before it
 * publishes the parsed config, and on failure it falls back to the kept config as
 * LoadedConfigState.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.game_config.GameConfig
import com.garvolor.colorbynumber.domain.repository.IGameConfigRepository
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IGameConfigInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GameConfigInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val gameConfigRepository: IGameConfigRepository
) : IGameConfigInteractor {
    /**
     * Starts as Uninitialized. CachedConfigState marks a fetch in progress, and its nullable
     * config is the fallback used if that fetch fails.
     */
    override val gameConfigStateFlow = MutableStateFlow<ConfigState>(ConfigState.Uninitialized)

    /**
     * Guards each read-then-write of the state so that two callers cannot both see a settled state
     * and both start a fetch.
     */
    private val stateMutex = Mutex()

    /**
     * The result is discarded here; callers watch gameConfigStateFlow or call loadGameConfig
     * themselves.
     */
    override fun init() {
        coroutineScope.launch(dispatchers.computation) {
            loadGameConfig()
        }
    }

    /**
     * A failure of either the load or the save of the origin JSON makes the whole result a
     * failure. The state is updated to match the result before it is returned.
     */
    private suspend fun loadGameConfigInner(): Result<GameConfig> {
        val gameConfigResult = gameConfigRepository.loadGameConfig().fold(
            onSuccess = { gameConfigData ->
                gameConfigRepository
                    .saveGameConfig(gameConfigData.originJson)
                    .map { gameConfigData.gameConfig }
            },
            onFailure = { error ->
                Result.failure(error)
            }
        )

        if (gameConfigResult.isSuccess) {
            val gameConfig = gameConfigResult.getOrThrow()
            stateMutex.withLock {
                gameConfigStateFlow.value = ConfigState.FetchedConfigState(gameConfig)
            }
        }

        val error = gameConfigResult.exceptionOrNull()
        if (error != null) {
            stateMutex.withLock {
                val state = gameConfigStateFlow.value

                // Falls back to the config kept when the fetch began. For example, Fetched(A)
                // becomes Cached(A) at the start, and a failed fetch then leaves Loaded(A);
                // Cached(null) becomes Missing(error).
                val newState = when (state) {
                    // Throws when the state is Uninitialized, because loadGameConfig moves the
                    // state out of Uninitialized before any fetch.
                    ConfigState.Uninitialized -> throw IllegalStateException("Wrong state")
                    is ConfigState.LoadedConfigState -> state
                    is ConfigState.CachedConfigState -> {
                        val cachedConfig = state.cachedGameConfig
                        if (cachedConfig != null) {
                            ConfigState.LoadedConfigState(cachedConfig)
                        } else {
                            ConfigState.MissingConfigState(error)
                        }
                    }
                    is ConfigState.MissingConfigState -> ConfigState.MissingConfigState(error)
                    is ConfigState.FetchedConfigState -> state
                }

                gameConfigStateFlow.value = newState
            }
        }

        return gameConfigResult
    }

    override suspend fun loadGameConfig(): Result<GameConfig> {
        val isForceFetch = stateMutex.withLock {
            val state = gameConfigStateFlow.value
            when (state) {
                ConfigState.Uninitialized -> {
                    gameConfigStateFlow.value = ConfigState.CachedConfigState(null)
                    true
                }
                is ConfigState.LoadedConfigState -> {
                    gameConfigStateFlow.value = ConfigState.CachedConfigState(state.gameConfig)
                    true
                }
                is ConfigState.FetchedConfigState -> {
                    gameConfigStateFlow.value = ConfigState.CachedConfigState(state.gameConfig)
                    true
                }
                is ConfigState.MissingConfigState -> {
                    gameConfigStateFlow.value = ConfigState.CachedConfigState(null)
                    true
                }
                is ConfigState.CachedConfigState -> {
                    // A fetch is already running, so this call waits for its outcome instead of
                    // starting another.
                    false
                }
            }
        }
        if (isForceFetch) {
            return loadGameConfigInner()
        } else {
            // transformLatest emits nothing for Uninitialized or Cached states, so first()
            // suspends until the running fetch publishes a settled state and then returns that
            // state's result.
            return gameConfigStateFlow
                .transformLatest<ConfigState, Result<GameConfig>> {
                    when (it) {
                        ConfigState.Uninitialized,
                        is ConfigState.CachedConfigState -> {
                            emitAll(emptyFlow())
                        }
                        is ConfigState.LoadedConfigState -> {
                            // The other fetch failed but a previous config survives. Waiters still
                            // get a failure, and the surviving config stays readable from the
                            // state.
                            emitAll(flowOf(Result.failure(Exception("Cached config"))))
                        }
                        is ConfigState.MissingConfigState -> {
                            emitAll(flowOf(Result.failure(it.throwable)))
                        }
                        is ConfigState.FetchedConfigState -> {
                            emitAll(flowOf(Result.success(it.gameConfig)))
                        }
                    }
                }
                .first()
        }
    }
}
