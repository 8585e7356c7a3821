package app.ads.adapter

import app.logging.Logger

/**
 * Logs an event of a banner adapter that serves as the fallback of a prebid auction.
 */
fun AdAdapter.trackFallbackEvent(event: String) {
    Logger.log("Fallback", "$event: network ${config.adNetworkId}")
}

/**
 * Logs an event of a banner adapter that renders a won prebid bid.
 */
fun AdAdapter.trackPrebidEvent(event: String) {
    Logger.log("Prebid", "$event: network ${config.adNetworkId}, price $priceResult")
}
