package app.banner.manager.container

import ads.view.ActiveStateProvider

// Recomputes the container state whenever the activity state changes.
class ActivityStateHandler(
    private val owner: BannerContainer
) : Function1<ActiveStateProvider.State, Unit> {

    /**
     * The state argument is not used; updateState reads the repository directly.
     */
    override fun invoke(state: ActiveStateProvider.State) {
        owner.updateState()
    }
}
