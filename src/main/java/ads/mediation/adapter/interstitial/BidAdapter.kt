/*
 * Adapter that accepts a bid object through setBid before it loads.
 */
package ads.mediation.adapter.interstitial

import ads.mediation.adapter.Adapter

internal interface BidAdapter : Adapter {
    fun setBid(bid: Any?)
}
