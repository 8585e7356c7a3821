package app.command

import ads.view.AdPresenter
import app.core.Readiness
import app.domain.repository.ConfigSource
import app.result.Result
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.common.command.ICommand
import java.util.concurrent.CancellationException
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies a new ad config to the presenter, only for non-premium users, and reports failures
 * through errorHandler. One of the app's data-refresh commands (DataCommandInteractor's optional ones).
 */
class AdConfigDataRetrievalCommand(
    private val adsRepository: ConfigSource,
    private val subscriptionRepository: ISubscriptionRepository,
    private val buildConfig: Readiness,
    private val advertisingManager: Provider<AdPresenter>
) : ICommand {

    override val name = "AdConfigDataRetrievalCommand"

    override suspend fun execute(errorHandler: (Throwable) -> Unit) {
        // Premium is an active stored subscription (as SubscriptionInteractor maps it); an
        // unreadable one leaves the premium state unknown.
        val isPremium = isPremium()
        // An unknown premium state is reported as an error, and no config is fetched.
        if (isPremium == null) {
            errorHandler(Exception("Cannot find premium state"))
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
                is Result.Failure -> {
                    // A failed remote fetch is reported and yields null, so the current ads stay
                    // as they are.
                    errorHandler(result.exception)
                    null
                }
            }
        }

        if (nextConfig == null) return
        // An unchanged config leaves the running ads untouched.
        if (nextConfig == currentConfig) return
        apply(nextConfig)
    }

    /** Applies the config applied last anew for a non-premium user (none applied yet: nothing to do). */
    suspend fun reapply() {
        if (isPremium() == false) adsRepository.getCurrentConfig()?.let { apply(it) }
    }

    private suspend fun isPremium() = subscriptionRepository.getActiveSubscription()
        .map { it.orElse(null)?.isSubscribed == true }.getOrNull()

    private suspend fun apply(nextConfig: ConfigSource.Source) {
        try {
            // On the main thread, where the managers run: the presenter is built there on its first
            // use (its banner part observes the app's lifecycle), stopped, then given the new config.
            withContext(Dispatchers.Main) {
                val advertisingManager = advertisingManager.get()
                advertisingManager.stop()
                when (nextConfig) {
                    is ConfigSource.Source.Remote -> {
                        advertisingManager.onAdShown(nextConfig.config, buildConfig.isReady())
                    }
                    is ConfigSource.Source.Test -> {
                        advertisingManager.onAdClosed(nextConfig.config, buildConfig.isReady())
                    }
                }
            }
        } catch (exception: CancellationException) {
            // On cancellation the presenter is left stopped.
            advertisingManager.get().stop()
            throw exception
        }
    }
}
