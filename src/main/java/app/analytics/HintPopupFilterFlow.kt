package app.analytics

import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the popup actions that ask for a rewarded ad for hints.
class HintPopupFilterFlow(private val upstream: Flow<PopupAction>) : Flow<Any?> {
    /**
     * Other action types are dropped. Values arrive as Any?, so collectors cast them back to
     * ShowRewardAdForHints.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(HintPopupFilterCollector(collector))
    }

    private class HintPopupFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is PopupAction.ShowRewardAdForHints) {
                collector.emit(value)
            }
        }
    }
}
