package ads.mediation.adapter.tracking

import ads.mediation.adapter.Adapter
import app.logging.Logger

/**
 * Logs an event of an adapter that serves as the fallback of a prebid auction.
 */
fun Adapter.logFallbackEvent(event: String) {
    Logger.log("Fallback", "$event: network ${config.adNetworkId}")
}

/**
 * Logs an event of an adapter that renders a won prebid bid.
 */
fun Adapter.logPrebidEvent(event: String) {
    Logger.log("Prebid", "$event: network ${config.adNetworkId}, price $size")
}
