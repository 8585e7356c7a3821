package com.garvolor.colorbynumber.domain.interactor.ad_break

import com.garvolor.colorbynumber.domain.core.IInteractorInitializer

/**
 * The ad-break interactor as the screen's scope binds it: the view model's side plus the
 * lifecycle calls of the screen, which by default do nothing.
 */
interface IAdBreakFragmentInteractorDi : IAdBreakFragmentInteractor, IInteractorInitializer {

    override fun onRestoreInstanceState() {}

    override fun onSaveInstanceState() {}

    override fun onDestroy() {}

    fun onViewResumed() {}

    fun onViewPaused() {}
}
