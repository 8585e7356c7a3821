/*
 * An ad adapter that can be handed a network-specific bid object before it loads.
 */
package banner.adapter

import app.ads.adapter.AdAdapter

interface BidReceiver : AdAdapter {
    fun setBid(value: Any?)
}
