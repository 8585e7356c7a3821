package app.banner.manager.container

import ads.view.AdsContainer

// Recomputes the container state whenever the activity state changes.
class ActivityStateHandler(
    private val owner: BannerContainer
) : Function1<AdsContainer.ActiveStateProvider.State, Unit> {

    /**
     * The state argument is not used; updateState reads the repository directly.
     */
    override fun invoke(state: AdsContainer.ActiveStateProvider.State) {
        owner.updateState()
    }
}
