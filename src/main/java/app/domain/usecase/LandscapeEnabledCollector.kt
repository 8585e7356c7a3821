/*
 * Forwards each remote config value downstream as its rotationEnabledTablet flag, one boolean per
 * config, in arrival order.
 */
package app.domain.usecase

import com.garvolor.colorbynumber.domain.entity.infosystem.RemoteConfigModel
import kotlinx.coroutines.flow.FlowCollector

internal class LandscapeEnabledCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<RemoteConfigModel> {

    override suspend fun emit(value: RemoteConfigModel) {
        downstream.emit(value.rotationEnabledTablet)
    }
}
