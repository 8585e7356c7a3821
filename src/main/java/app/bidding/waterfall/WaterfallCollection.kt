/*
 * Waterfall held as a sorted set of entries, filled from bids or directly, and searchable for the
 * entry named FACEBOOK_BIDDER.
 */
package app.bidding.waterfall

import app.ads.bid.AdBid
import app.ads.bid.waterfall.Waterfall
import app.ads.bid.waterfall.WaterfallEntryBase
import java.util.SortedSet
import java.util.TreeSet

class WaterfallCollection : Waterfall {

    /**
     * Iteration follows each entry's compareTo, so FBBKWaterfallEntryImpl entries come out highest
     * CPM first.
     */
    var waterfall: SortedSet<WaterfallEntryBase> = TreeSet()

    override fun getEntries(): Iterable<WaterfallEntryBase> {
        return this.waterfall
    }

    override fun addBidSource(bid: AdBid) {
        val price = bid.price
        val name = bid.bidderName
        this.waterfall.add(FBBKWaterfallEntryImpl(bid, price, name))
    }

    /**
     * The new collection holds the same entry objects rather than duplicates of them.
     */
    override fun copy(): Waterfall {
        val wf = WaterfallCollection()
        for (entry in waterfall) {
            wf.addEntry(entry)
        }
        return wf
    }

    fun findFacebookBid(): AdBid? {
        // Yields the first matching entry's bid in sorted order, or null if no entry matches.
        val myList = waterfall.filter {e -> e.entryName == "FACEBOOK_BIDDER" }
        return myList.firstOrNull()?.bid
    }

    fun addEntry(waterfallEntry: WaterfallEntryBase) {
        waterfall.add(waterfallEntry)
    }
}
