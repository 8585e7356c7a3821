package ads.interstitial.adapters

import app.ads.adapter.AdAdapter
import app.logging.Logger

/**
 * Logs the result of a mediated banner adapter's load.
 */
fun AdAdapter.logBidResult(result: String) {
    Logger.log("Mediation", "$result: network ${config.adNetworkId}")
}

/**
 * Logs the result of a mediated interstitial adapter's load.
 */
fun ads.mediation.adapter.Adapter.logBidResult(result: String) {
    Logger.log("Mediation", "$result: network ${config.adNetworkId}")
}

/**
 * Logs the result of a mediated rewarded adapter's load.
 */
fun ad.mediation.adapter.Adapter.logBidResult(result: String) {
    Logger.log("Mediation", "$result: network ${adapterConfig.adNetworkId}")
}
