/*
 * Passes gallery results downstream; each collect call wraps the downstream collector in a
 * StoreUpdateMapper, which acts on successes and errors before forwarding each result.
 */
package app.gallery

import app.gallery2.GalleryData
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoreUpdateFlow(
	val source: Flow<Result<out GalleryData>>,
	val viewModel: GalleryViewModel
) : Flow<Result<out GalleryData>> {

	override suspend fun collect(collector: FlowCollector<Result<out GalleryData>>) {
		source.collect(StoreUpdateMapper(collector, this))
	}
}
