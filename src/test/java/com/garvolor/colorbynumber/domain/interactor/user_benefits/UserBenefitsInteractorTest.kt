/*
 * Builds the user benefits and subscription interactors as App's scope does, on a child Toothpick
 * scope, and checks the benefit model before and after a validated subscription. A ContentServer
 * per test instance answers requests, and a key pair signs purchases put in the billing client's
 * test list. start installs test bindings, then the billing and interactor bindings. It runs
 * billing init, settings init and the config snapshot to completion, then calls init on both
 * interactors. await runs suspend work on Default while pumping the main looper.
 */
package com.garvolor.colorbynumber.domain.interactor.user_benefits

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garvolor.billing.manager.api.IGoogleSecurityKeyDependency
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.repository.billing.BillingRepository
import com.garvolor.colorbynumber.data.repository.subscription.SubscriptionRepository
import com.garvolor.colorbynumber.di.toothpick.module.BillingApiModule
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.interactor.subscription.SubscriptionInteractor
import com.garvolor.colorbynumber.domain.model.billing.RestoreResult
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionProduct
import com.garvolor.colorbynumber.domain.model.DefaultAppSettings
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.network.INativeNetworkApi
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.CoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.ICoreRemoteConfigApiOutput
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import contentserver.ContentServer
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The user benefits as App binds them, on the Play Billing and content server stand-ins: no
 * paid benefit without a purchase, premium benefits once a test-set subscription is validated.
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
class UserBenefitsInteractorTest {
    /**
     * Started, with the host properties set, while the test instance is built, before any scope
     * exists; stop closes it and clears them.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    @After
    fun stop() {
        BillingClient.testPurchases.clear()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /**
     * The block runs on Default under a 20 s timeout while this thread idles the main looper every
     * 5 ms; without pumping, a step resuming on main would never finish. On timeout or failure,
     * getCompleted rethrows that exception into the test.
     */
    private fun <T> await(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.Default).async { withTimeout(20_000) { block() } }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return job.getCompleted()
    }

    private fun start(): Pair<IUserBenefitsInteractor, ISubscriptionInteractor> {
        val app = RuntimeEnvironment.getApplication() as App
        // Makes Robolectric refuse the bind to Room's multi-instance invalidation service instead
        // of attempting it.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        // App's start built the billing, subscription and benefit parts with the app's key: the test's own go into a child scope
        val scope = Toothpick.openScopes(App.SCOPE_NAME, javaClass)
        // Installed first as test modules, so these bindings win over App's for everything
        // resolved through this scope, including objects built by App's bindings.
        scope.installTestModules(object : Module() {
            init {
                // the remote config output's home is another part's work
                bind(ICoreRemoteConfigApiOutput::class.java).toInstance(object : ICoreRemoteConfigApiOutput {
                    override fun update(json: String) = Unit
                })
                // App binds ICoreAppStateApi to the class, which has no factory; the plugin's provider has it
                bind(ICoreAppStateApi::class.java).toProviderInstance { scope.getInstance(CoreAppStateApi::class.java) }
                // Always Online, with a host from this test's server.
                bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                    override fun getHost(): String = server.url()
                    override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
                })
                bind(INativeNetworkApi::class.java).toInstance(NativeNetworkApi())
                // purchases are signed with the test's key (the app's own key is not in the tree)
                bind(IGoogleSecurityKeyDependency::class.java).toInstance(object : IGoogleSecurityKeyDependency {
                    override val context: Context = app
                    override val securityKey: String = Base64.getEncoder().encodeToString(keys.public.encoded)
                })
            }
        })
        scope.installModules(BillingApiModule(), object : Module() {
            init {
                // The billing repository and both interactors are scope singletons, so the objects
                // initialised in start are the ones each test uses; the subscription repository is
                // created per injection.
                bind(IBillingRepository::class.java).to(BillingRepository::class.java).singleton()
                bind(ISubscriptionRepository::class.java).to(SubscriptionRepository::class.java)
                bind(ISubscriptionInteractor::class.java).to(SubscriptionInteractor::class.java).singleton()
                bind(IUserBenefitsInteractor::class.java).to(UserBenefitsInteractor::class.java).singleton()
            }
        })
        // Each step finishes before the next starts, and all three finish before either
        // interactor's init runs.
        await { scope.getInstance(IBillingRepository::class.java).initBilling() }
        // the settings record a first launch stores
        await { scope.getInstance(IAppSettingsRepository::class.java).initOnce(DefaultAppSettings()) }
        // the remote config snapshot the splash saves
        await { scope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        val subscription = scope.getInstance(ISubscriptionInteractor::class.java)
        val benefits = scope.getInstance(IUserBenefitsInteractor::class.java)
        // Subscription init runs before benefits init; the pair is returned benefits first.
        subscription.init()
        benefits.init()
        return benefits to subscription
    }

    @Test
    fun aUserWithoutPurchaseHasNoPaidBenefit() {
        val (benefits, _) = start()
        // The first emitted model, with no purchase in the list.
        val model = await { benefits.userBenefitsFlow.first() }
        assertFalse(model.isPremiumImagesAsFree)
        assertFalse(model.rwImagesAsFree)
        assertTrue(model.isRewardAdEnabled)
    }

    @Test
    fun aValidatedSubscriptionGivesPremiumBenefits() {
        val (benefits, subscription) = start()
        // Signed with the private key whose public half is the bound security key, so the billing
        // side accepts the signature.
        val json = """{"productId":"${SubscriptionProduct.Year.productId}","purchaseToken":"token-paid","purchaseTime":${System.currentTimeMillis()},"purchaseState":1,"acknowledged":false}"""
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(json.toByteArray())
            Base64.getEncoder().encodeToString(sign())
        }
        BillingClient.addTestPurchase(BillingClient.SkuType.SUBS, Purchase(json, signature))
        // The server must know the token before restore asks it.
        server.registerPaidPurchase("token-paid")
        assertEquals(RestoreResult.Restored, await { subscription.restorePurchase() })
        // Waits for a model with premium images free, since earlier emissions may still be the
        // pre-purchase model; await's timeout bounds the wait.
        val model = await { benefits.userBenefitsFlow.first { it.isPremiumImagesAsFree } }
        assertTrue(model.rwImagesAsFree)
        assertFalse(model.isRewardAdEnabled)
    }
}
