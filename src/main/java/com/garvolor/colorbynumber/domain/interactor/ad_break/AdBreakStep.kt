package com.garvolor.colorbynumber.domain.interactor.ad_break

/**
 * The steps of the ad-break popup, in the order AdBreakFragmentInteractor walks them.
 */
enum class AdBreakStep {
    Initial,
    RewardInfo,
    AwaitAnimationAppearDone,
    ShowInterstitial,
    AnimateCollect,
    Done,
}
