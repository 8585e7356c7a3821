package app.ads

import ads.config.AdConfig
import ads.config.AdConfigs
import ads.view.AdLoadState
import ads.view.AdLoader2
import ads.view.AdManager
import ads.view.AdPresenter
import ads.view.ShowResult
import android.content.Context
import android.os.Looper
import app.command.AdConfigDataRetrievalCommand
import app.core.Readiness
import app.di.image.AppApi
import app.domain.repository.AdsRepository
import app.startup.PremiumInteractor
import app.startup.data.AdsDebugDataSource
import app.startup.data.AdsRemoteDataSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garvolor.billing.manager.api.IGoogleSecurityKeyDependency
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.repository.billing.BillingRepository
import com.garvolor.colorbynumber.di.toothpick.module.BillingApiModule
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.interactor.subscription.SubscriptionInteractor
import com.garvolor.colorbynumber.domain.model.ActiveSubscription
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionTrigger
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor.Result
import contentserver.ContentServer
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.config.Module

/**
 * The ads follow the user's premium during the session: with the server's ad config applied at the
 * app's start, a subscription bought through the app's purchase path stops the ads; and the premium
 * watcher's rules: the start value is not acted on, premium lost runs the ad config command again.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumStopsAdsTest {

    private val app = RuntimeEnvironment.getApplication() as App
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    @After
    fun clearPurchases() = BillingClient.testPurchases.clear()

    @Test
    fun aSubscriptionBoughtDuringTheSessionStopsTheAds() {
        // the store stand-in answers the test's purchase paid, signed with the test's key
        app.appScope.installTestModules(BillingApiModule(), object : Module() {
            init {
                bind(IGoogleSecurityKeyDependency::class.java).toInstance(object : IGoogleSecurityKeyDependency {
                    override val context: Context = app
                    override val securityKey: String = Base64.getEncoder().encodeToString(keys.public.encoded)
                })
                bind(IBillingRepository::class.java).to(BillingRepository::class.java).singleton()
                bind(ISubscriptionInteractor::class.java).to(SubscriptionInteractor::class.java).singleton()
            }
        })
        // the user's consent, given before the app's start applies the ad config (AdMob waits for it)
        MediationAdsHarness.agreeToAll()
        awaitIdling { app.appScope.getInstance(IBillingRepository::class.java).initBilling() }
        MediationAdsHarness.start()
        // the ad config applied with the agreement given: the start's may have come before it (the
        // consent's fetch and the start's run side by side), which leaves AdMob off until the next
        // start; a fresh repository, as at the next start
        awaitIdling {
            AdConfigDataRetrievalCommand(
                AdsRepository(AdsRemoteDataSource(app.appScope.getInstance(AppApi::class.java)), AdsDebugDataSource()),
                app.appScope.getInstance(ISubscriptionRepository::class.java), app.appScope.getInstance(Readiness::class.java),
                app.appScope.getProvider(AdPresenter::class.java),
            ).execute { throw it }
        }
        val interstitials = app.appScope.getInstance(IInterstitialInteractor::class.java)
        assertEquals(Result.Shown, MediationAdsHarness.showGameEndToGalleryUntilShown(interstitials).last())

        // a year's subscription bought as the premium dialog buys it; the server validates it
        val subscriptions = app.appScope.getInstance(ISubscriptionInteractor::class.java)
        val year = awaitIdling { subscriptions.loadSubscriptions() }.getOrThrow().year!!
        val json = """{"productId":"${year.productId}","purchaseToken":"token-paid","purchaseTime":${System.currentTimeMillis()},"purchaseState":1,"acknowledged":false}"""
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(json.toByteArray())
            Base64.getEncoder().encodeToString(sign())
        }
        BillingClient.addTestPurchase(BillingClient.SkuType.SUBS, Purchase(json, signature))
        server.registerPaidPurchase("token-paid")
        awaitIdling { subscriptions.purchaseSubscription(year, SubscriptionTrigger.RemoveAds) }.getOrThrow()
        idleFor(1000)

        assertEquals(Result.Skipped, askGameEndToGallery(interstitials))
        assertEquals(AdLoadState.Closed, app.appScope.getInstance(AdLoader2::class.java).showAd("gameEndToGallery") {})
        assertEquals(ShowResult.NotLaunched, app.appScope.getInstance(AdManager::class.java).show("hint") { _, _ -> })
    }

    @Test
    fun onlyChangesAfterTheStartAct() {
        val scope = app.appScope
        val subscriptions = scope.getInstance(ISubscriptionRepository::class.java)
        fun save(subscribed: Boolean) = awaitIdling {
            subscriptions.saveActiveSubscription(ActiveSubscription(isSubscribed = subscribed, productId = "premium")).getOrThrow()
        }
        val presenter = RecordingPresenter()
        val command = AdConfigDataRetrievalCommand(
            AdsRepository(AdsRemoteDataSource(scope.getInstance(AppApi::class.java)), AdsDebugDataSource()),
            subscriptions, scope.getInstance(Readiness::class.java), { presenter },
        )
        // the app's start stores the user's subscription from the user info first (a save before
        // it would be overwritten)
        idleMainUntil { awaitIdling { subscriptions.getActiveSubscription() }.getOrNull()?.isPresent == true }
        save(true)
        val watching = CoroutineScope(Dispatchers.Main)
        PremiumInteractor(subscriptions, { presenter }, { command }).start(watching)
        idleFor(1000)
        // premium at the start: nothing to stop
        assertEquals(emptyList<String>(), presenter.calls)

        save(false)
        idleMainUntil { "apply" in presenter.calls }
        assertEquals(listOf("stop", "apply"), presenter.calls)

        save(true)
        idleFor(500)
        assertEquals(listOf("stop", "apply", "stop"), presenter.calls)
        watching.cancel()
    }

    /** The ads manager's calls, in order. */
    private class RecordingPresenter : AdPresenter {
        val calls = mutableListOf<String>()
        override fun onAdShown(adConfig: AdConfigs, enabled: Boolean) { calls += "apply" }
        override fun onAdClosed(adConfig: AdConfig, enabled: Boolean) { calls += "apply test" }
        override fun stop() { calls += "stop" }
    }

    private fun idleFor(ms: Long) {
        val until = System.currentTimeMillis() + ms
        idleMainUntil { System.currentTimeMillis() > until }
    }

    /** One game-end-to-gallery interstitial asked through the app's interactor: its result. */
    private fun askGameEndToGallery(interactor: IInterstitialInteractor): Result {
        val results = mutableListOf<Result>()
        val listening = CoroutineScope(Dispatchers.Main)
        listening.launch { interactor.getGameEndToGalleryFlow("game_end", false).collect { results += it } }
        shadowOf(Looper.getMainLooper()).idle()
        listening.launch { interactor.showGameEndToGallery("game_end") }
        idleMainUntil { results.isNotEmpty() }
        listening.cancel()
        return results.single()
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
