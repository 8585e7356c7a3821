/*
 * Maps each fragment state to whether its className equals GalleryFragment's class, stores that
 * flag in the view model's isLoading, then emits it downstream.
 */
package app.gallery

import app.analytics.FragmentState
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import kotlinx.coroutines.flow.FlowCollector

class FragmentResumedMapper(
	private val collector: FlowCollector<Boolean>,
	private val flow: FragmentResumedFlow
) : FlowCollector<FragmentState> {

	override suspend fun emit(value: FragmentState) {
		val cls = GalleryFragment::class.java
		val isEnabled = value.className == cls
		// The view model is updated before the downstream emit, so isLoading is already set while
		// the collector handles the value.
		flow.viewModel.isLoading.value = isEnabled
		collector.emit(isEnabled)
	}
}
