/*
 * Adapts a Flow of FragmentState into a Flow of Boolean; each collect call sends every upstream
 * value through a new FragmentResumedMapper.
 */
package app.gallery

import app.analytics.FragmentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FragmentResumedFlow(
	val source: Flow<FragmentState>,
	val viewModel: GalleryViewModel
) : Flow<Boolean> {

	override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect(FragmentResumedMapper(collector, this))
	}
}
