/*
 * Forwards ContinuePaining popup actions to the wrapped collector, typed as that subclass, and
 * drops every other action without emitting.
 */
package app.gamescene

import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.FlowCollector

class ContinuePaintingFilterCollector(
    private val collector: FlowCollector<PopupAction.ContinuePaining>
) : FlowCollector<PopupAction> {

    override suspend fun emit(value: PopupAction) {
        when (value) {
            is PopupAction.ContinuePaining -> collector.emit(value)
        }
    }
}
