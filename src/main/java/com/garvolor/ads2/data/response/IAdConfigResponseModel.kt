/*
 * Top-level ad config that groups the rewarded video, interstitial and banner sections.
 */
package com.garvolor.ads2.data.response

internal interface IAdConfigResponseModel {
  val rewardedVideoConfig: IRewardedVideoConfigResponseModel
  val interstitialConfig: IInterstitialConfigResponseModel
  val bannerConfig: IBannerConfigResponseModel
}
