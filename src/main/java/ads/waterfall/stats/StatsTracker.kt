/*
 * Collects timing and price data for one mediation cycle and emits it as a MediationCycleLog.
 * Bidder and line item entries are appended with placeholder values. The set and mark methods then
 * find them by their AdNetworkAdapterConfig and fill them in, using timestamps held in maps keyed
 * by the entry's hashCode. flush packs what was gathered, resets the cycle state and hands the log
 * to the delegate, while the report methods send click and view events at once.
 */
package ads.waterfall.stats

import ads.config.network.AdFormat2
import ads.config.network.AdNetworkAdapterConfig
import ads.view.AdEventListener2
import ads.view.TimeProvider
import action.log.ActionClickLog
import action.log.ActionViewLog
import app.mediation.prebid2.PrebidBidder
import app.mediation.prebid2.PrebidLog
import app.mediation.waterfall.WaterfallLineItem
import app.mediation.waterfall.WaterfallLog
import app.result.UsDollar
import event.log.MediationCycleLog
import java.util.LinkedList

open class StatsTracker internal constructor(
    private val adType: AdFormat2,
    private val dateTimeRepository: TimeProvider,
    private val adMediationDelegate: AdEventListener2,
) {
    private var loadDuration = 0L

    private var fetchDuration = 0L
    private var loadStart: Long? = null
    private var fetchStart: Long? = null
    /**
     * Price from the last line item with sandbox true or bidder with cached true; reportResult
     * sends it, and flush does not clear it.
     */
    private var lastPrice: UsDollar? = null
    private var adapterEntries = LinkedList<PrebidBidder>()
    private var lineItemEntries = LinkedList<WaterfallLineItem>()
    /**
     * The three maps store now() readings: bidder add time, bidder loaded time and line item add
     * time.
     */
    private var adapterLoadStarts = HashMap<Int, Long>()
    private var adapterLoadEnds = HashMap<Int, Long>()
    private var lineItemLoadStarts = HashMap<Int, Long>()

    fun computeFetchDuration() {
        fetchDuration = elapsedMillis(fetchStart)
    }

    /**
     * Returns 0 when start is null, so a duration is 0 if its record call never ran; for example,
     * start 1000 and now 1350 gives 350.
     */
    private fun elapsedMillis(start: Long?): Long {
        return if (start != null) dateTimeRepository.now() - start else 0L
    }

    fun markAdapterLoaded(adapterConfig: AdNetworkAdapterConfig) {
        val i = indexOfAdapter(adapterConfig)
        adapterEntries.getOrNull(i)?.let {
            // The loaded time is later used by setAdapterFilled to compute expiryMillis.
            adapterEntries[i].enabled = true
            recordTimestamp(it, adapterLoadEnds)
        }
    }

    fun addAdapterEntry(adapterConfig: AdNetworkAdapterConfig) {
        // These placeholder values stay until setAdapterResult, markAdapterLoaded and
        // setAdapterFilled overwrite them.
        val entry =
            PrebidBidder(
                adapterConfig = adapterConfig,
                active = true,
                sandbox = false,
                timeoutMillis = 999999L,
                cpm = UsDollar.of(0.0),
                enabled = false,
                cached = false,
                expiryMillis = 999999L,
            )
        adapterEntries.addLast(entry)
        recordTimestamp(entry, adapterLoadStarts)
    }

    /**
     * Linear scan for the first entry whose config equals the argument; -1 when none, which
     * getOrNull in callers turns into a no-op.
     */
    private fun indexOfAdapter(adapterConfig: AdNetworkAdapterConfig): Int {
        var i = 0
        for (next in adapterEntries) {
            if (next.adapterConfig == adapterConfig) {
                return i
            }
            i++
        }
        return -1
    }

    fun recordFetchStart() {
        fetchStart = dateTimeRepository.now()
    }

    fun recordLoadStart() {
        loadStart = dateTimeRepository.now()
    }

    private fun elapsedSince(entry: Any, mapLoadStarts: Map<Int, Long>): Long {
        return elapsedMillis(mapLoadStarts[entry.hashCode()])
    }

    fun setLineItemResult(
        adapterConfig: AdNetworkAdapterConfig,
        sandbox: Boolean,
        price: UsDollar?,
    ) {
        // With duplicate configs only the first matching line item is updated.
        val i = lineItemEntries.indexOfFirst { it.adapterConfig == adapterConfig }
        lineItemEntries.getOrNull(i)?.let {
            lineItemEntries[i].sandbox = sandbox
            // Time since addLineItemEntry for this entry; for example, added at 1000 and result at
            // 1350 gives 350.
            lineItemEntries[i].timeoutMillis = elapsedSince(it, lineItemLoadStarts)
            lineItemEntries[i].cpm = price ?: UsDollar.ZERO
            if (sandbox) {
                lastPrice = lineItemEntries[i].cpm
            }
        }
    }

    fun flush() {
        // Declared outside try so the finally block can emit it after the reset runs.
        var disclosure: MediationCycleLog? = null
        try {
            // loadDuration pairs with the bidder log and fetchDuration with the line item log, and
            // an empty list yields no section.
            val adapterLog =
                if (adapterEntries.size > 0) {
                    PrebidLog(loadDuration, bidders = ArrayList(adapterEntries))
                } else {
                    null
                }
            val lineItemLog =
                if (lineItemEntries.size > 0) {
                    WaterfallLog(fetchDuration, lineitems = ArrayList(lineItemEntries))
                } else {
                    null
                }
            // If both lists were empty, no log is emitted for this cycle.
            if (adapterLog != null || lineItemLog != null) {
                // A position is set only for banner cycles, as sizeName or unknown.
                disclosure =
                    MediationCycleLog(
                        adapterLog,
                        lineItemLog,
                        position =
                            if (adType == AdFormat2.banner) {
                                sizeName ?: "unknown"
                            } else {
                                null
                            },
                    )
            }
            //reset
            loadDuration = 0L
            fetchDuration = 0L
            adapterEntries = LinkedList()
            lineItemEntries = LinkedList()
            loadStart = null
            fetchStart = null
            adapterLoadStarts = HashMap()
            adapterLoadEnds = HashMap()
            lineItemLoadStarts = HashMap()
        } finally {
            // Emitted in finally, so a log already built still goes out if the reset throws.
            disclosure?.let { adMediationDelegate.onMediationCycle(adType, it) }
        }
    }

    fun computeLoadDuration() {
        loadDuration = elapsedMillis(loadStart)
    }

    fun setAdapterResult(
        adapterConfig: AdNetworkAdapterConfig,
        sandbox: Boolean,
        price: UsDollar?,
    ) {
        val i = indexOfAdapter(adapterConfig)
        adapterEntries.getOrNull(i)?.let {
            adapterEntries[i].sandbox = sandbox
            // Time since addAdapterEntry for this bidder; 0 if no start was recorded.
            adapterEntries[i].timeoutMillis = elapsedSince(it, adapterLoadStarts)
            adapterEntries[i].cpm = price ?: UsDollar.ZERO
        }
    }

    fun addLineItemEntry(adapterConfig: AdNetworkAdapterConfig) {
        val lineItem =
            WaterfallLineItem(
                adapterConfig = adapterConfig,
                enabled = true,
                sandbox = false,
                timeoutMillis = 999999L,
            )
        lineItemEntries.addLast(lineItem)
        recordTimestamp(lineItem, lineItemLoadStarts)
    }

    fun setAdapterFilled(
        adapterConfig: AdNetworkAdapterConfig,
        cached: Boolean,
    ) {
        val i = indexOfAdapter(adapterConfig)
        adapterEntries.getOrNull(i)?.let {
            adapterEntries[i].cached = cached
            // Time since markAdapterLoaded; 0 if the bidder was never marked loaded.
            adapterEntries[i].expiryMillis = elapsedSince(it, adapterLoadEnds)
            if (cached) {
                lastPrice = adapterEntries[i].cpm
            }
        }
    }

    /**
     * Subclasses may supply a size; null makes the reports use unknown.
     */
    open val sizeName: String?
        get() = null

    fun reportRequest(adapterConfig: AdNetworkAdapterConfig) {
        adMediationDelegate.onActionClick(
            adType,
            ActionClickLog(adapterConfig= adapterConfig,position= sizeName ?: "unknown"),
        )
    }

    fun reportResult(adapterConfig: AdNetworkAdapterConfig) {
        // Sends the price saved by the last sandbox line item or cached bidder, or zero if there
        // is none.
        adMediationDelegate.onActionView(
            adType,
            ActionViewLog(adapterConfig=  adapterConfig,position= sizeName ?: "unknown", cpm = lastPrice ?: UsDollar.ZERO),
        )
    }

    private fun recordTimestamp(entry: Any, map: MutableMap<Int, Long>) {
        map[entry.hashCode()] = dateTimeRepository.now()
    }
}
