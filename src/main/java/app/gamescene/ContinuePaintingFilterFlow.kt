/*
 * Narrows a popup action flow to ContinuePaining actions. Each collect starts a fresh collection
 * of the upstream flow through the filtering collector.
 */
package app.gamescene

import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContinuePaintingFilterFlow(
    private val upstream: Flow<PopupAction>
) : Flow<PopupAction.ContinuePaining> {
    override suspend fun collect(collector: FlowCollector<PopupAction.ContinuePaining>) {
        upstream.collect(ContinuePaintingFilterCollector(collector))
    }
}
