package app.domain.repository

import app.result.Result
import app.domain.repository.ConfigSource.Source
import app.startup.data.ConfigProvider
import app.startup.data.ResultSource
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

internal class AdsRepository(
    private val adsRemoteDataSource: ResultSource,
    private val adsDebugDataSource: ConfigProvider
) : ConfigSource {
    /**
     * Conflated, so it holds only the latest config, remote or test, whichever was offered last.
     */
    private val configChannel = ConflatedBroadcastChannel<Source>()

    override suspend fun loadRemoteConfig(): Result<Source.Remote> {
        return when (val result = adsRemoteDataSource.loadResult()) {
            is Result.Success -> {
                val wrapper = result.data
                val source = Source.Remote(wrapper.getData())
                configChannel.offer(source)
                Result.Success(source)
            }
            is Result.Failure -> {
                // A failed load offers nothing, so the previously offered config stays current.
                result
            }
        }
    }

    override fun getCurrentConfig(): Source {
        // value throws if nothing has been offered yet, so a load method must run first.
        return configChannel.value
    }

    override suspend fun loadDebugConfig(): Source.Test {
        return Source.Test(adsDebugDataSource.fetchConfig()).also {
            configChannel.offer(it)
        }
    }
}
