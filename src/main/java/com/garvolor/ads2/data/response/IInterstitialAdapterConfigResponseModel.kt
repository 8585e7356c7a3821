/*
 * Interstitial network adapter settings: app and unit ids, network id, extras.
 */
package com.garvolor.ads2.data.response

internal interface IInterstitialAdapterConfigResponseModel {
  val extra: IDictionaryDynamicDataResponseModel
  val appId: String
  val adUnitId: String
  val adNetworkId: Int
}
