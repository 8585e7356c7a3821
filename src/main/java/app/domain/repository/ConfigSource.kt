package app.domain.repository

import ads.config.AdConfig
import ads.config.AdConfigs
import app.result.Result

interface ConfigSource {
    suspend fun fetchRemoteConfig(): Result<Source.Remote>

    /** The config offered last, null before the first load. */
    fun getCurrentConfig(): Source?

    suspend fun fetchTestConfig(): Source.Test

    /**
     * Remote carries a whole AdConfigs set, while Test carries a single AdConfig.
     */
    sealed class Source {
        data class Remote(val config: AdConfigs) : Source()
        data class Test(val config: AdConfig) : Source()
    }
}
