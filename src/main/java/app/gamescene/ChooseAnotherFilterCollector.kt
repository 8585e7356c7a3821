/*
 * Forwards ChooseAnotherPicture popup actions to the wrapped collector, typed as that subclass,
 * and drops every other action without emitting.
 */
package app.gamescene

import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.FlowCollector

class ChooseAnotherFilterCollector(
    private val collector: FlowCollector<PopupAction.ChooseAnotherPicture>
) : FlowCollector<PopupAction> {

    override suspend fun emit(value: PopupAction) {
        when (value) {
            is PopupAction.ChooseAnotherPicture -> collector.emit(value)
        }
    }
}
