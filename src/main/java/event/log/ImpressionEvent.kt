/*
 * Read-only contract that exposes an impression's adapter config and its CPM in dollars.
 */
package event.log

import ads.config.network.AdNetworkAdapterConfig
import app.result.UsDollar

interface ImpressionEvent {
    val adapterConfig: AdNetworkAdapterConfig
    val cpm: UsDollar
}
