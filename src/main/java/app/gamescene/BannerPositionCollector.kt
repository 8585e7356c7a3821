/*
 * Combines the remote-config banner position with the premium flag and emits it to the position
 * flow, or null for premium; combine waits until both sources have emitted.
 */
package app.gamescene

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class BannerPositionCollector(private val viewModel: GameSceneViewModel) {
    @Suppress("IMPLICIT_CAST_TO_ANY")
    suspend fun collect() {
        combine(
            viewModel.remoteConfig.observe().map { it.bannerPosition }.onDefault(),
            viewModel.hasPremiumUseCase.observe().onDefault(),
            transform = { bannerPosition, hasPremium: Boolean ->
                when {
                    hasPremium -> null
                    else -> bannerPosition
                }
            }
        ).collect { viewModel.bannerPositionFlow.emit(it) }
    }

}
