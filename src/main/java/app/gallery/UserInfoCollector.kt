/*
 * Opens the update dialog screen for each UserInfo with updateDialogShow set; navigation runs in
 * its own view model coroutine, so emit returns without waiting.
 */
package app.gallery

import app.screens.Screen
import com.garvolor.colorbynumber.domain.entity.user_info.UserInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UserInfoCollector(private val viewModel: GalleryFragmentViewModel) : FlowCollector<UserInfo> {

    override suspend fun emit(value: UserInfo) {
        if (value.updateDialogShow) {
            viewModel.coroutineScope.launch {
                viewModel.globalRouter.navigate(Screen.UPDATE_DIALOG)
            }
        }
    }
}
