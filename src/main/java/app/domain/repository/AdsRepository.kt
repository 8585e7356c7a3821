/*
 * Loads the ads config either from a remote result source or from a debug provider, and tags it as
 * Remote or Test. Each successful load replaces the value held in a state flow, which
 * getCurrentConfig reads back. A failed remote load leaves the held value unchanged.
 */
package app.domain.repository

import app.result.Result
import app.domain.repository.ConfigSource.Source
import app.startup.data.ConfigProvider
import app.startup.data.ResultSource
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow

internal class AdsRepository(
    private val adsRemoteDataSource: ResultSource,
    private val adsDebugDataSource: ConfigProvider
) : ConfigSource {
    /**
     * Holds the most recently loaded config from either source; whichever load finishes last wins.
     */
    private val configChannel = MutableStateFlow<Source?>(null)

    override suspend fun fetchRemoteConfig(): Result<Source.Remote> {
        return when (val result = adsRemoteDataSource.loadResult()) {
            is Result.Success -> {
                val wrapper = result.data
                // A response without its config set is a failed load.
                val source = Source.Remote(wrapper.data ?: return Result.Failure(IOException("No ads config in the response")))
                configChannel.value = source
                Result.Success(source)
            }
            is Result.Failure -> {
                result
            }
        }
    }

    override fun getCurrentConfig(): Source? {
        // Null until a load method has offered a config.
        return configChannel.value
    }

    /**
     * Unlike the remote path, this result is not wrapped in a Result.
     */
    override suspend fun fetchTestConfig(): Source.Test {
        return Source.Test(adsDebugDataSource.fetchConfig()).also {
            configChannel.value = it
        }
    }
}
