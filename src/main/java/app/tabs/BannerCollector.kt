/*
 * Takes the remote config flow and the premium flag flow and combines them into a banner alignment
 * that goes into the view model's content state. RemoteConfigBannerFlow wraps the remote config
 * flow. Its inner collector turns each config into the alignment for the current device type, or
 * into null when the main menu banner is off. The combine step then hides that alignment whenever
 * the premium flag is true.
 */
package app.tabs

import app.domain.device.DeviceType
import app.infosystem.config.BannerAlignment
import com.garvolor.colorbynumber.domain.entity.infosystem.RemoteConfigModel
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class BannerCollector(
    private val viewModel: TabsViewModel,
) {
    suspend fun collect() {
        // combine emits nothing until both flows have emitted once, then emits again on each new
        // value from either flow.
        k.a.a.a.y0.m.o1.c.P(
            RemoteConfigBannerFlow(
                upstream = viewModel.remoteConfigInteractor.observe(),
                viewModel = viewModel,
            )
        ).combine(
            k.a.a.a.y0.m.o1.c.P(viewModel.hasPremiumUseCase.execute()),
            transform = { bannerAlignment, showBanner ->
                // The alignment passes only while the second flag is false
                if (bannerAlignment != null && !showBanner) {
                    bannerAlignment
                } else {
                    null
                }
            }
        ).collect {
            // Null is emitted too, so a hidden banner clears the content state rather than leaving
            // the last alignment.
            viewModel.contentState.emit(it)
        }
    }

    class RemoteConfigBannerFlow(
        private val upstream: Flow<RemoteConfigModel>,
        private val viewModel: TabsViewModel,
    ) : Flow<BannerAlignment?> {
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<BannerAlignment?>) {
            // Each collection of this flow starts a new collection of upstream.
            upstream.collect(
                RemoteConfigBannerCollector(
                    downstream = collector,
                    flow = this,
                )
            )
        }

        class RemoteConfigBannerCollector(
            private val downstream: FlowCollector<BannerAlignment?>,
            private val flow: RemoteConfigBannerFlow,
        ) : FlowCollector<RemoteConfigModel> {
            override suspend fun emit(value: RemoteConfigModel) {
                // The device type is read again for every config value, and the when covers both
                // DeviceType values.
                val alignment = when (flow.viewModel.deviceRepository.deviceType) {
                    DeviceType.TABLET -> value.bannerAlignmentTablet
                    DeviceType.PHONE -> value.bannerAlignmentPhone
                }

                // If showBannerInMainMenu is false, null goes downstream even when the config sets
                // an alignment.
                val visibleAlignment = alignment.takeIf { value.showBannerInMainMenu }
                downstream.emit(visibleAlignment)
            }
        }
    }
}
