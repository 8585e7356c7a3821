package app.bidding.waterfall

import app.ads.bid.AdBid
import app.ads.bid.waterfall.WaterfallEntryBase

data class FBBKWaterfallEntryImpl(
    val _bid: AdBid?,
    val _cpmCents: Double,
    val _entryName: String
) : WaterfallEntryBase, Comparable<FBBKWaterfallEntryImpl> {

    override val bid: AdBid?
        get() = _bid

    override val cpmCents: Double
        get() = _cpmCents

    override val entryName: String
        get() = _entryName

    // Orders by descending CPM; never reports equality, so entries with equal prices are all kept.
    override fun compareTo(other: FBBKWaterfallEntryImpl): Int {
        return if (other._cpmCents > _cpmCents) 1 else -1
    }
}
