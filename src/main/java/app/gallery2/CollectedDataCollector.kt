/*
 * Wraps each store result from upstream into a CollectedData record and passes it straight to the
 * downstream collector, one record per result.
 */
package app.gallery2

import app.result.Result
import app.store.Store
import kotlinx.coroutines.flow.FlowCollector

class CollectedDataCollector(

    val downstream: FlowCollector<GalleryFragmentInteractor.CollectedData>,
    val flow: CollectedDataFlow

) : FlowCollector<Result<Store>> {

    override suspend fun emit(data: Result<Store>) {

        // Only store and queryTime vary per emission; the other fields are fixed.
        val collectedData = GalleryFragmentInteractor.CollectedData(
            store = data,
            queryTime = flow.interactor.dateTimeProvider.getTimestamp(),
            infoHeaders = emptyList(),
            hideCompletedPictures = false,
            showNextEventBanner = false,
            headerUpdateInterval = 10000L
        )
        downstream.emit(collectedData)
    }
}
