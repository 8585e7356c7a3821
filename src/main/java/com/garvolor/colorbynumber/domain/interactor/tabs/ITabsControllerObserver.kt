package com.garvolor.colorbynumber.domain.interactor.tabs

import kotlinx.coroutines.flow.Flow

/**
 * What the tabs screen's view model reads from its interactor: the screen state and whether the
 * progress is shown.
 */
interface ITabsControllerObserver {

    val screenStateFlow: Flow<TabsControllerState>

    val isShowProgressFlow: Flow<Boolean>
}
