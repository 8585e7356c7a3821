/*
 * Flow wrapper that passes through only the rate-us dialog results from a popup action stream and
 * drops every other action; collecting it collects the upstream once.
 */
package app.gamescene

import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class RateUsFilterFlow(private val upstream: Flow<PopupAction>) : Flow<PopupAction.RateUsDialogResult> {
    override suspend fun collect(collector: FlowCollector<PopupAction.RateUsDialogResult>) {
        upstream.collect { result ->
            if (result is PopupAction.RateUsDialogResult) {
                collector.emit(result)
            }
        }
    }
}
