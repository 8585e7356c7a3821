/*
 * Keeps the latest advertising id in a conflated broadcast channel that getId and idFlow read.
 * enableTracking runs a lookup when it starts and whenever the app state turns RESUMED again. Each
 * lookup emits the stored id, then a fetched one, and holds back a null until 3000 ms pass. Each
 * changed result is published and, if non-null, stored. disableTracking cancels that job, clears
 * storage and publishes null.
 */
package ads.id.data

import app.ads.mediation.api.AdModule
import app.core.RequestProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class AdvertisingRepository(
    private val dispatchers: RequestProvider,
    private val localDataSource: AdModule.AdStore,
    private val adsClientDataSource: AdModule.AdFetcher,
    private val appStateDataSource: AdModule.AdStateHolder
) : AdvertisingIdRepository {

    companion object {
        private const val DELAY_MEASUREMENT_FINALIZATION = 3000L
    }

    private var job: Job? = null
    private val adIdChannel = ConflatedBroadcastChannel<String?>()

    /**
     * Before any value is offered, or after null is offered, this returns an empty string.
     */
    override fun getId(): String =
        adIdChannel.valueOrNull.orEmpty()

    override val idFlow: Flow<String?> = adIdChannel.asFlow()

    override suspend fun enableTracking() {
        // Suspends until the launched job completes or is cancelled, so enableTracking does not
        // return while tracking runs.
        coroutineScope {
            job = launch(dispatchers.createMaybe()) {
                // Example: states RESUMED, RESUMED, PAUSED, RESUMED become true, true, true,
                // false, true with the start value; after distinctUntilChanged and filter, two
                // lookups run.
                appStateDataSource.states
                    .map { it == AdModule.AdStateHolder.AdState.RESUMED }
                    .onStart { emit(true) }
                    .distinctUntilChanged()
                    .filter { it }
                    .flatMapConcat {
                        val idFlow = flow {
                            emit(localDataSource.readString())
                            adsClientDataSource.fetchId()?.let { emit(it) }
                        }
                        // Emits true once the lookup time has run out
                        val timeoutFlow = flow {
                            emit(false)
                            delay(DELAY_MEASUREMENT_FINALIZATION)
                            emit(true)
                        }
                        // A missing id is only passed on after the timeout
                        combine(idFlow, timeoutFlow) { a, b -> Pair(a, b) }
                            .filter { it.first != null || it.second }
                            .map { it.first }
                    }
                    .distinctUntilChanged()
                    .collect {
                        adIdChannel.offer(it)
                        // Null is published but not saved, so a null result leaves storage
                        // untouched.
                        if (it != null) localDataSource.save(it)
                    }
            }
        }
    }

    override suspend fun disableTracking() {
        job?.cancel()
        localDataSource.save(null)
        adIdChannel.offer(null)
    }
}
