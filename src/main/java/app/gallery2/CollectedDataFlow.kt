/*
 * Cold flow mapping store results into CollectedData: each collect subscribes to upstream anew
 * through a CollectedDataCollector, which reads the clock via this flow's interactor.
 */
package app.gallery2

import app.result.Result
import app.store.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectedDataFlow(

    val upstream: Flow<Result<Store>>,
    val interactor: GalleryFragmentInteractor

) : Flow<GalleryFragmentInteractor.CollectedData> {

    override suspend fun collect(collector: FlowCollector<GalleryFragmentInteractor.CollectedData>) {
        upstream.collect(CollectedDataCollector(
            downstream = collector,
            flow = this
        ))
    }
}
