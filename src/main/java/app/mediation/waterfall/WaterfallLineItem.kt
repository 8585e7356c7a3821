/*
 * A line item built from adapterConfig alone starts disabled and non-sandbox, with zero timeout
 * and zero price.
 */
package app.mediation.waterfall

import app.result.UsDollar
import event.log.ImpressionEvent
import ads.config.network.AdNetworkAdapterConfig

class WaterfallLineItem(
    override val adapterConfig: AdNetworkAdapterConfig,
    var enabled: Boolean = false,
    var sandbox: Boolean = false,
    var timeoutMillis: Long = 0,
    override var cpm: UsDollar = UsDollar.of(0.0)
) : ImpressionEvent {
    /**
     * Equality and hash use only adapterConfig.
     */
    override fun equals(other: Any?): Boolean =
        other is WaterfallLineItem && adapterConfig == other.adapterConfig
    override fun hashCode(): Int = adapterConfig.hashCode()
}
