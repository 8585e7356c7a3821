/*
 * Picks the remote-config banner alignment for the device type and combines it with the premium
 * flag, emitting null to the banner flow while premium is held.
 */
package app.gamescene

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class BannerAlignmentCollector(private val viewModel: GameSceneViewModel) {
    @Suppress("IMPLICIT_CAST_TO_ANY")
    suspend fun collect() {
        combine(
            viewModel.remoteConfig.observe().map {
                // Device type is read again on every config emission, not once.
                when (viewModel.deviceRepository.getDeviceType()) {
                    DeviceRepository.DeviceType.TABLET -> it.bannerAlignmentTablet
                    DeviceRepository.DeviceType.PHONE -> it.bannerAlignmentPhone
                }
            }.onDefault(),
            viewModel.hasPremiumUseCase.observe().onDefault(),
            transform = { bannerAlignment, hasPremium: Boolean ->
                when {
                    hasPremium -> null
                    else -> bannerAlignment
                }
            }
        ).collect { viewModel.bannerFlow.emit(it) }
    }
}
