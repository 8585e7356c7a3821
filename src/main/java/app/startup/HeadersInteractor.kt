/*
 * Builds header data from device info and pushes it to a session listener, rebuilding it whenever
 * GDPR applicability or the ads id changes. start launches one collection in the caller's scope;
 * each combined value yields a fresh HeaderData, sets the crash-reporting user id and marks
 * headers as loaded, which headersFlow reports.
 */
package app.startup

import app.ads.mediation.api.AdModule.AdSession
import app.consent2.ConsentModule.GdprManager
import app.domain.repository.DeviceInfoProvider
import app.domain.repository.HeaderData
import app.domain.repository.SessionChangeListener
import app.domain.repository.UserIdSetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class HeadersInteractor(
    private val gdprManager: GdprManager,
    private val deviceRepository: DeviceInfoProvider,
    private val headersDataRepository: SessionChangeListener,
    private val crashlyticsRepository: UserIdSetter,
    private val adsIdManager: AdSession
) : HeadersSource {
    /**
     * Starts false and is only ever offered true; being conflated, it keeps just the latest value,
     * so late collectors see the current state.
     */
    private val loadingState = ConflatedBroadcastChannel(false)
    /**
     * With distinctUntilChanged this emits false, then true once after the first push, ignoring
     * later offers of true.
     */
    override val headersFlow: Flow<Boolean> = loadingState.asFlow().distinctUntilChanged()
    @UseExperimental(ExperimentalCoroutinesApi::class)
    override fun start(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // onStart(false) lets the first pass run before the manager reports. flatMapLatest
            // restarts the ads id subscription on each change, re-emitting null first. Example:
            // GDPR turns true and the ads id arrives later, giving pairs (false, null), (true,
            // null), (true, id).
            gdprManager.observeGdprApplicable()
                .onStart<Boolean> { emit(false) }
                .distinctUntilChanged()
                .flatMapLatest { gdprApplicable ->
                    adsIdManager.stateFlow
                        .onStart<String?> { emit(null) }
                        .distinctUntilChanged()
                        .map { Pair(gdprApplicable, it) }
                }.collect { (gdprApplicable, adsId) ->
                    val idfa = if (gdprApplicable) adsId else null
                    val firebaseInstanceId = if (gdprApplicable) deviceRepository.osVersion else null
                    // Runs for every pair; advertising id, resolution and app version are filled
                    // only when GDPR applies, otherwise null, and the user agent is refetched with
                    // forceRefresh on each push.
                    headersDataRepository.onSessionChanged(
                        HeaderData(
                            advertisingId = idfa,
                            firebaseInstanceId = firebaseInstanceId,
                            packageName = deviceRepository.packageName,
                            osVersion = deviceRepository.osVersion,
                            deviceId = deviceRepository.deviceId,
                            locale = deviceRepository.locale,
                            resolution = if (gdprApplicable) deviceRepository.deviceConfig else null,
                            deviceType = deviceRepository.deviceType,
                            adId = deviceRepository.advertisingId,
                            appVersion = if (gdprApplicable) deviceRepository.appVersion else null,
                            applifierId = deviceRepository.countryCode,
                            userAgent = deviceRepository.getUserAgent(forceRefresh = true)
                        )
                    )
                    crashlyticsRepository.setUserId(deviceRepository.deviceId)
                    loadingState.offer(true)
                }
        }
    }
}
