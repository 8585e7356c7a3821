/*
 * Intercepts each gallery result: on success it reconciles the selected tab with the new tabs, on
 * error it shows the no-connection screen, then forwards the result unchanged.
 */
package app.gallery

import app.gallery2.GalleryData
import app.result.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StoreUpdateMapper(
	private val collector: FlowCollector<Result<out GalleryData>>,
	private val flow: StoreUpdateFlow
) : FlowCollector<Result<out GalleryData>> {

	override suspend fun emit(value: Result<out GalleryData>) {
		value.onSuccess { data ->
			val newTabs = flow.viewModel.tabsFrom(data)
			val selected = flow.viewModel.selectedTabChannel.valueOrNull
			// Keep the current selection if it still exists, otherwise select the first tab
			if (newTabs.any { it.categoryId == selected } || newTabs.isEmpty()) return@onSuccess
			flow.viewModel.selectedTabChannel.offer(newTabs[0].categoryId)
		}
		value.onError {
			it.printStackTrace()
			// Navigation runs in its own coroutine on the view model's scope, so this emit does
			// not wait for it.
			flow.viewModel.coroutineScope.launch {
				NoConnectionNotifier(flow.viewModel).notifyNoConnection()
			}
		}
		// Forwarding comes after both handlers, so downstream receives failures as well as
		// successes.
		collector.emit(value)
	}
}
