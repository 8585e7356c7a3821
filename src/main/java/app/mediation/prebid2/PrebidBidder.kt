/*
 * Holds one bidder's settings and price, with equality and hashing keyed solely on its adapter
 * configuration.
 */
package app.mediation.prebid2

import app.result.UsDollar
import event.log.ImpressionEvent
import ads.config.network.AdNetworkAdapterConfig

class PrebidBidder(
    override val adapterConfig: AdNetworkAdapterConfig,
    var enabled: Boolean,
    var sandbox: Boolean,
    var timeoutMillis: Long,
    override var cpm: UsDollar,
    var active: Boolean,
    var cached: Boolean,
    var expiryMillis: Long
) : ImpressionEvent {
    /**
     * Only adapterConfig counts, so a set keeps one bidder per configuration despite differing
     * prices.
     */
    override fun equals(other: Any?): Boolean = other is PrebidBidder && adapterConfig == other.adapterConfig
    override fun hashCode(): Int = adapterConfig.hashCode()
}
