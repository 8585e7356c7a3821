/*
 * A Flow mapping remote config to the tablet rotation flag; each collect starts its own upstream
 * collection through a fresh LandscapeEnabledCollector.
 */
package app.domain.usecase

import com.garvolor.colorbynumber.domain.entity.infosystem.RemoteConfigModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LandscapeEnabledFlow(
    private val upstream: Flow<RemoteConfigModel>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LandscapeEnabledCollector(collector))
    }
}
