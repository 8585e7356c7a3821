package app.command

import ads.view.AdPresenter
import ads.view.AdsContainer
import app.core.Readiness
import app.domain.executor.ErrorSource
import app.domain.repository.ConfigSource
import app.domain.usecase.HasPremiumUseCase
import app.result.Result
import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException

/**
 * Applies a new ad config to the presenter, only for non-premium users, and reports failures
 * through onError.
 */
class AdConfigDataRetrievalCommand(
    private val adsRepository: ConfigSource,
    private val hasPremiumUseCase: HasPremiumUseCase,
    private val buildConfig: Readiness,
    private val advertisingManager: AdPresenter
) : ErrorSource {

    override suspend fun awaitError(onError: (Exception) -> Unit) {
        val isPremium = hasPremiumUseCase.observePremium().first()
        // An unknown premium state is reported as an error, and no config is fetched.
        if (isPremium == null) {
            onError(Exception("Cannot find premium state"))
            return
        }
        if (isPremium) return

        val currentConfig = adsRepository.getCurrentConfig()
        // When buildConfig is ready, the test config is used and the remote fetch is skipped.
        val nextConfig = if (buildConfig.isReady()) {
            adsRepository.fetchTestConfig()
        } else {
            when (val result = adsRepository.fetchRemoteConfig()) {
                is Result.Success -> result.data
                is Result.Error -> {
                    // A failed remote fetch is reported and yields null, so the current ads stay
                    // as they are.
                    onError(result.exception)
                    null
                }
            }
        }

        if (nextConfig == null) return
        // An unchanged config leaves the running ads untouched.
        if (nextConfig == currentConfig) return

        try {
            // The presenter is stopped before the new config is applied.
            advertisingManager.stop()
            when (nextConfig) {
                is ConfigSource.Source.Remote -> {
                    advertisingManager.onAdShown(nextConfig.config, buildConfig.isReady())
                }
                is ConfigSource.Source.Test -> {
                    advertisingManager.onAdClosed(nextConfig.config, buildConfig.isReady())
                }
            }
        } catch (exception: CancellationException) {
            // On cancellation the presenter is left stopped.
            advertisingManager.stop()
        }
    }
}
