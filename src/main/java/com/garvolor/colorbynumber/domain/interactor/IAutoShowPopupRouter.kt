package com.garvolor.colorbynumber.domain.interactor

/**
 * The auto-show chain's router (the app's FragmentRouter): opens the likes tutorial over the tabs.
 */
interface IAutoShowPopupRouter {
    suspend fun openTutorialLikes()
}
