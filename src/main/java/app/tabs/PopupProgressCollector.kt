/*
 * Sets popupVisible from progress popup actions: ShowProgress makes it true, HideProgress makes it
 * false, and the filter drops every other action.
 */
package app.tabs

import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

class PopupProgressCollector(
    private val viewModel: TabsViewModel
) {
    suspend fun collect() {
        viewModel.popupManager.actions
            .filter { it is PopupAction.ShowProgress || it is PopupAction.HideProgress }
            .collect {
                viewModel.popupVisible.value = it is PopupAction.ShowProgress
            }
    }
}
