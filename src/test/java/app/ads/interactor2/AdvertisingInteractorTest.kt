/*
 * Tests AdvertisingInteractor through the AnalyticsSink it implements: each banner call becomes
 * named tracker calls, and a finished mediation cycle turns a cached bid's CPM into per-impression
 * banner revenue. Dynamic proxies record every tracker call and count the commands the interactor
 * runs. Every dispatcher kind is Unconfined, so the interactor's work finishes inside the call and
 * the asserts that follow see its effects without idling.
 */
package app.ads.interactor2

import ads.config.network.AdFormat2
import ads.config.network.AdNetworkAdapterConfig
import ads.view.AnalyticsSink
import app.core.RequestProvider
import app.domain.repository.SessionData
import app.fenrivex.api.FenriVex
import app.info.model.AnalyticsTracker
import app.mediation.prebid2.PrebidBidder
import app.mediation.prebid2.PrebidLog
import app.result.UsDollar
import event.log.MediationCycleLog
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The banner statistics sink the banner manager reports to: per-network events and banner revenue. */
@RunWith(RobolectricTestRunner::class)
class AdvertisingInteractorTest {

    /**
     * Each entry is the method name followed by its arguments, so a test can compare the whole
     * ordered call history at once.
     */
    private val tracked = mutableListOf<List<Any?>>()
    /**
     * Counts the commands actually run in the background; creating a command does not change it.
     */
    private var commandsSent = 0

    // Records every analytics call with its arguments (the continuation dropped).
    private val analytics = Proxy.newProxyInstance(
        AnalyticsTracker::class.java.classLoader, arrayOf(AnalyticsTracker::class.java)
    ) { _, method, args ->
        tracked += listOf<Any?>(method.name) + (args ?: emptyArray()).dropLast(1)
        // Returning Unit, not COROUTINE_SUSPENDED, makes each suspend tracker call complete at
        // once.
        Unit
    } as AnalyticsTracker

    /**
     * Every factory method returns a new command whose background run only increments
     * commandsSent.
     */
    private val commands = Proxy.newProxyInstance(
        FenriVex.CommandFactory::class.java.classLoader, arrayOf(FenriVex.CommandFactory::class.java)
    ) { _, _, _ -> object : FenriVex.Command { override fun executeInBackground() { commandsSent++ } } }
        as FenriVex.CommandFactory

    /**
     * Every SessionData method answers null.
     */
    private val session = Proxy.newProxyInstance(
        SessionData::class.java.classLoader, arrayOf(SessionData::class.java)
    ) { _, _, _ -> null } as SessionData

    private val dispatchers = object : RequestProvider {
        override fun createRequest(name: String) = Dispatchers.Unconfined
        override fun createSingle() = Dispatchers.Unconfined
        override fun createCompletable() = Dispatchers.Unconfined
        override fun createMaybe() = Dispatchers.Unconfined
        // Observable work also runs Unconfined, in a scope the test never cancels.
        override fun createObservable() = CoroutineScope(Dispatchers.Unconfined)
    }

    private val interactor = AdvertisingInteractor(commands, session, analytics, dispatchers)

    @Test
    fun bannerEventsAreReportedWithTheirNetworkId() {
        // The order is checked too: an impression gives trackCount then flush, a response gives
        // trackSettings with the id, flag and time, and a click gives trackScore.
        val sink: AnalyticsSink = interactor
        sink.bannerImpression(7)
        sink.bannerResponse(7, true, 1200L)
        sink.bannerClick(7)
        assertEquals(
            listOf(listOf("trackCount", 7), listOf("flush"), listOf("trackSettings", 7, true, 1200L), listOf("trackScore", 7)),
            tracked,
        )
    }

    @Test
    fun bannerRevenueIsTheCachedBidsCpmPerImpression() {
        val bidder = PrebidBidder(
            AdNetworkAdapterConfig(5, "app", "unit", null), enabled = true, sandbox = false, timeoutMillis = 0,
            cpm = UsDollar.of(2.5), active = true, cached = true, expiryMillis = 0,
        )
        interactor.adMediationCycleComplete(AdFormat2.banner, MediationCycleLog(PrebidLog(0, listOf(bidder)), null, "top"))
        // A completed cycle runs exactly one command.
        assertEquals(1, commandsSent)
        // The CPM is per thousand impressions, so 2.5 / 1000 = 0.0025 is tracked as one banner's
        // revenue.
        assertEquals(listOf("trackRevenue", 0.0025, AdFormat2.banner), tracked.last())
    }
}
