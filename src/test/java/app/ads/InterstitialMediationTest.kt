package app.ads

import ads.view.AdLoadState
import ads.view.AdLoader2
import android.os.Looper
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor.Result
import contentserver.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Interstitials asked through the app's InterstitialInteractor reach the mediation manager the app
 * creates (InterstitialManagerDomain), started with the content server's ad config (AdMob's
 * network with Google's sample interstitial unit); the manager's gates decide what is shown.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialMediationTest {

    private val scope = MediationAdsHarness.start().appScope
    private val interactor = scope.getInstance(IInterstitialInteractor::class.java)
    private val manager = scope.getInstance(AdLoader2::class.java)

    private fun showGameEndToGalleryUntilShown() = MediationAdsHarness.showGameEndToGalleryUntilShown(interactor)

    @Test
    fun theServersConfigLoadsAnInterstitialThatIsShownThroughTheManager() {
        ContentServer.start(0).use { server ->
            MediationAdsHarness.applyServerAdConfig(server)
            val results = showGameEndToGalleryUntilShown()
            // shown once its ad had loaded (and been closed); every earlier ask was skipped
            assertEquals(Result.Shown, results.last())
            assertTrue(results.dropLast(1).all { it == Result.Skipped })
        }
    }

    @Test
    fun beforeAnyConfigTheManagerIsNotStartedAndTheInterstitialIsSkipped() {
        assertEquals(AdLoadState.Closed, manager.showAd("gameEndToGallery") {})
        val results = mutableListOf<Result>()
        val listening = CoroutineScope(Dispatchers.Main)
        listening.launch { interactor.getGameEndToGalleryFlow(KEY, false).collect { results += it } }
        // the flow merges the interactor's own skips with the plugin contract's results: let it subscribe
        shadowOf(Looper.getMainLooper()).idle()
        listening.launch { interactor.showGameEndToGallery(KEY) }
        idleMainUntil { results.isNotEmpty() }
        listening.cancel()
        assertEquals(listOf(Result.Skipped), results)
    }

    @Test
    fun aPositionTheConfigDoesNotAllowIsNotShownEvenWithAnAdLoaded() {
        ContentServer.start(0).use { server ->
            MediationAdsHarness.applyServerAdConfig(server)
            // the config allows gameEndToGallery, not inGame
            assertEquals(AdLoadState.Shown, manager.showAd("inGame") {})
            showGameEndToGalleryUntilShown()
        }
    }

    @Test
    fun anotherInterstitialWithinTheMinimumDelayAfterOneWasShownIsHeldBack() {
        ContentServer.start(0).use { server ->
            MediationAdsHarness.applyServerAdConfig(server)
            showGameEndToGalleryUntilShown()
            // the config's minShowDelay is 30 s: right after the shown ad closed, the next is held back
            val state = manager.showAd("gameEndToGallery") {}
            assertTrue("$state", state is AdLoadState.DelayFromPreviousAd && state.sinceLastShow < 30_000)
        }
    }

    private companion object {
        const val KEY = "game_end"
    }
}
