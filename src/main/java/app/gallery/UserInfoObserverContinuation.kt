/*
 * Feeds every user info update to UserInfoCollector, suspending until that flow ends.
 */
package app.gallery

class UserInfoObserverContinuation(private val viewModel: GalleryFragmentViewModel) {

    suspend fun observe() {
        viewModel.interactor.userInfoRepository.flow()
            .collect(UserInfoCollector(viewModel))
    }
}
