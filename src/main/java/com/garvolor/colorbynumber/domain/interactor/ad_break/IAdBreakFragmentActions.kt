package com.garvolor.colorbynumber.domain.interactor.ad_break

import com.garvolor.colorbynumber.domain.core.IBaseActions

/**
 * What the ad-break popup reports to its interactor: the screen ready and the steps of its
 * appear and collect animations.
 */
interface IAdBreakFragmentActions : IBaseActions {

    fun onScreenReady()

    fun onAnimationAppearDone()

    fun onAnimationCollectDone()

    fun onRewardAppearAnimationStarted()

    fun onBoostersValuesHiddenAnimationStarted()
}
