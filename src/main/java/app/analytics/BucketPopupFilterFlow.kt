package app.analytics

import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the popup actions that ask for a rewarded ad for buckets.
class BucketPopupFilterFlow(private val upstream: Flow<PopupAction>) : Flow<Any?> {
    /**
     * Other action types are dropped. Values arrive as Any?, so collectors cast them back to
     * ShowRewardAdForBuckets.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(BucketPopupFilterCollector(collector))
    }

    private class BucketPopupFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is PopupAction.ShowRewardAdForBuckets) {
                collector.emit(value)
            }
        }
    }
}
