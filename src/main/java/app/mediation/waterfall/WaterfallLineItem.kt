package app.mediation.waterfall

import app.result.UsDollar
import event.log.ImpressionEvent
import ads.config.network.AdNetworkAdapterConfig

/**
 * Only the adapter config is required. The rest defaults to disabled, no sandbox, zero timeout and
 * a zero cpm.
 */
internal class WaterfallLineItem(
    private val adapterConfig: AdNetworkAdapterConfig,
    var enabled: Boolean = false,
    var sandbox: Boolean = false,
    var timeoutMillis: Long = 0,
    private var cpm: UsDollar = UsDollar.of(0.0)
) : ImpressionEvent {
    override fun getCpm(): UsDollar = cpm
    override fun equals(other: Any?): Boolean = adapterConfig == other
    override fun getAdapterConfig(): AdNetworkAdapterConfig = adapterConfig
    /**
     * Hash uses only the adapter config, so changing cpm or enabled leaves it unchanged.
     */
    override fun hashCode(): Int = adapterConfig.hashCode()
}
