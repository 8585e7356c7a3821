package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.game_config.GameConfig

/**
 * Where the game config load stands: not started, a fetch in flight (with the last known config),
 * fetched, fallen back to an older config, or missing after a failed fetch.
 */
sealed class ConfigState {

    /** Nothing loaded and no fetch started yet. */
    object Uninitialized : ConfigState()

    /** A fetch is in flight; [cachedGameConfig] is the config known before it, if any. */
    data class CachedConfigState(val cachedGameConfig: GameConfig?) : ConfigState()

    /** The fetch failed and the older config stays in use. */
    data class LoadedConfigState(val gameConfig: GameConfig) : ConfigState()

    /** The fetch failed and there is no config. */
    data class MissingConfigState(val throwable: Throwable) : ConfigState()

    /** The server's config, fetched and saved. */
    data class FetchedConfigState(val gameConfig: GameConfig) : ConfigState()
}
