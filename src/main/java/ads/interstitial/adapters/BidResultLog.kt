package ads.interstitial.adapters

import app.ads.adapter.AdAdapter
import app.logging.Logger

/**
 * Logs the result of a mediated banner adapter's load.
 */
fun AdAdapter.logBidResult(result: String) {
    Logger.log("Mediation", "$result: network ${config.adNetworkId}")
}
