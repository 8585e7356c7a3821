package app.ads

import ads.config.AdConfig
import ads.config.AdConfigs
import ads.view.AdPresenter
import app.command.AdConfigDataRetrievalCommand
import app.core.Readiness
import app.di.image.AppApi
import app.domain.repository.AdsRepository
import app.startup.data.AdsDebugDataSource
import app.startup.data.AdsRemoteDataSource
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.model.ActiveSubscription
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor.Result
import contentserver.ContentServer
import android.os.Looper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start applies the content server's ad config (its data refresh runs the ad config
 * command), so the running app's interstitial manager starts and an interstitial is shown; and the
 * command's rules: a premium user gets no config, a failed fetch or an unchanged config leaves the
 * ads as they are.
 */
@RunWith(RobolectricTestRunner::class)
class AdConfigAtStartTest {

    private val scope = (RuntimeEnvironment.getApplication() as com.garvolor.colorbynumber.App).appScope

    /** The ads manager's calls, in order. */
    private class RecordingPresenter : AdPresenter {
        val calls = mutableListOf<String>()
        override fun onAdShown(adConfig: AdConfigs, enabled: Boolean) { calls += "apply" }
        override fun onAdClosed(adConfig: AdConfig, enabled: Boolean) { calls += "apply test" }
        override fun stop() { calls += "stop" }
    }

    private val presenter = RecordingPresenter()
    private val errors = mutableListOf<Throwable>()

    /** The app's command with its own repository (nothing applied yet) over the app's API. */
    private val command = AdConfigDataRetrievalCommand(
        AdsRepository(AdsRemoteDataSource(scope.getInstance(AppApi::class.java)), AdsDebugDataSource()),
        scope.getInstance(ISubscriptionRepository::class.java), scope.getInstance(Readiness::class.java), { presenter },
    )

    private fun run() = awaitIdling { command.execute { errors += it } }

    @Test
    fun theAppsStartAppliesTheServersAdConfigSoAnInterstitialIsShown() {
        // the user's consent, which AdMob waits for, given before the start applies the ad config
        MediationAdsHarness.agreeToAll()
        val app = MediationAdsHarness.start()
        // the app's start may have applied the config before the consent came: the notice's close
        // applies it again under the consent given (ConsentAdsInteractor)
        awaitIdling { app.appScope.getInstance(AdConfigDataRetrievalCommand::class.java).reapply() }
        shadowOf(Looper.getMainLooper()).idle()
        val results = MediationAdsHarness.showGameEndToGalleryUntilShown(app.appScope.getInstance(IInterstitialInteractor::class.java))
        assertEquals(Result.Shown, results.last())
    }

    @Test
    fun aPremiumUserGetsNoAdConfig() {
        val subscriptions = scope.getInstance(ISubscriptionRepository::class.java)
        awaitIdling { subscriptions.saveActiveSubscription(ActiveSubscription(isSubscribed = true, productId = "premium")).getOrThrow() }
        run()
        assertEquals(emptyList<String>(), presenter.calls)
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun aFailedFetchLeavesTheAdsAsTheyAre() {
        run()
        assertEquals(listOf("stop", "apply"), presenter.calls)
        System.setProperty(PluginApi.HOST_PROPERTY, "http://localhost:1/")
        try {
            run()
        } finally {
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        }
        assertEquals(listOf("stop", "apply"), presenter.calls)
        assertTrue("$errors", errors.size == 1)
    }

    @Test
    fun anUnchangedConfigLeavesTheAdsUntouched() {
        run()
        run()
        assertEquals(listOf("stop", "apply"), presenter.calls)
        assertEquals(emptyList<Throwable>(), errors)
    }

    companion object {
        private lateinit var server: ContentServer

        /** The content server, there before the app starts. */
        @BeforeClass
        @JvmStatic
        fun serve() {
            server = ContentServer.start(0)
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        }

        @AfterClass
        @JvmStatic
        fun close() {
            server.close()
            System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
        }
    }
}
