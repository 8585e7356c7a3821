/*
 * Forwards every selected tab id from the interactor into the view model's selectedTabChannel
 * until collection stops.
 */
package app.gallery

import kotlinx.coroutines.flow.collect

class LongEmissionForwarder(private val viewModel: GalleryViewModel) {
	suspend fun forward() {
		viewModel.interactor.selectedTabIds.collect { newId ->
			viewModel.selectedTabChannel.offer(newId)
		}
	}
}
