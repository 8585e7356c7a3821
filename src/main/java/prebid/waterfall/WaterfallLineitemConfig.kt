/*
 * Pairs an adapter config with a fixed eCPM plus bid and floor eCPMs that can change.
 */
package prebid.waterfall

import ads.config.network.AdNetworkAdapterConfig
import app.result.UsDollar

data class WaterfallLineitemConfig(
    val adapterConfig: AdNetworkAdapterConfig,
    val ecpm: UsDollar,
) {
    /**
     * These are declared outside the constructor, so equals, hashCode and copy ignore both fields,
     * and copy resets them to ecpm.
     */
    var bidEcpm: UsDollar = ecpm
    var floorEcpm: UsDollar = ecpm
}
