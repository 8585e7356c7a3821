package app.sdk.ads.format.interstitial.mediation.adapters

import ads.config.network.AdNetworkAdapterConfig
import app.ads.adapter.AdAdapter
import app.logging.Logger
import com.garvolor.colorbynumber.data.ads.AdNetworkAdapterModel

/**
 * The runtime adapter config of a line item or bidder read from the mediation JSON.
 */
fun AdNetworkAdapterModel.toAdapterConfig(): AdNetworkAdapterConfig =
    AdNetworkAdapterConfig(adNetworkId, appId, adUnitId, extra)

/**
 * Logs an event of a banner adapter that a mediation cycle drives.
 */
fun AdAdapter.trackAdViewEvent(event: String) {
    Logger.log("Mediation", "$event: network ${config.adNetworkId}")
}

/**
 * Logs an event of an interstitial adapter that a mediation cycle drives.
 */
fun ads.mediation.adapter.Adapter.trackInterstitialEvent(event: String) {
    Logger.log("Mediation", "$event: network ${config.adNetworkId}")
}

/**
 * Logs an event of a rewarded adapter that a mediation cycle drives.
 */
fun ad.mediation.adapter.Adapter.trackRewardedEvent(event: String) {
    Logger.log("Mediation", "$event: network ${adapterConfig.adNetworkId}")
}
