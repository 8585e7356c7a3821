/*
 * Narrows a popup action flow to ChooseAnotherPicture actions. Each collect starts a fresh
 * collection of the upstream flow through the filtering collector.
 */
package app.gamescene

import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChooseAnotherFilterFlow(
    private val upstream: Flow<PopupAction>
) : Flow<PopupAction.ChooseAnotherPicture> {
    override suspend fun collect(collector: FlowCollector<PopupAction.ChooseAnotherPicture>) {
        upstream.collect(ChooseAnotherFilterCollector(collector))
    }
}
