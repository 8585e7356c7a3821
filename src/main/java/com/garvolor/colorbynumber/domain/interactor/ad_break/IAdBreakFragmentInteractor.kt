package com.garvolor.colorbynumber.domain.interactor.ad_break

import kotlinx.coroutines.flow.StateFlow

/**
 * The ad-break popup's interactor as its view model sees it: the screen state to show and the
 * popup's actions.
 */
interface IAdBreakFragmentInteractor : IAdBreakFragmentActions {

    val screenStateFlow: StateFlow<AdBreakScreenState>
}
