/*
 * Builds the shop the way App's scope wires it, inside a child Toothpick scope that adds the
 * test's network, signing key and recording inventory and purchase repositories. Each test calls
 * pricedItems first, which initialises billing, creates the shop and waits for priced items; the
 * purchase tests then call purchaseInApp on that same shop. Every suspending step runs through
 * await, which idles the paused main looper until the step finishes. Bucket grants and active
 * purchases land in two lists that the bindings share with the assertions. The content server, the
 * host properties and BillingClient's test purchases are set for each test instance and reset in
 * stop.
 */
package com.garvolor.colorbynumber.domain.interactor

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garvolor.billing.manager.api.IGoogleSecurityKeyDependency
import com.garvolor.colorbynumber.data.repository.billing.BillingRepository
import com.garvolor.colorbynumber.data.repository.game_config.GameConfigRepository
import com.garvolor.colorbynumber.domain.repository.IGameConfigRepository
import com.garvolor.colorbynumber.di.toothpick.module.BillingApiModule
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.main.IMainActivityLoadingIndicatorInteractor
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityLoadingIndicatorInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsModel
import com.garvolor.colorbynumber.domain.model.DefaultAppSettings
import com.garvolor.colorbynumber.domain.model.SessionId
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.colorbynumber.domain.model.TutorialLikesState
import com.garvolor.colorbynumber.domain.model.billing.InAppTrigger
import com.garvolor.colorbynumber.domain.model.purchase.ActivePurchase
import com.garvolor.colorbynumber.domain.model.stats.StatisticsModel
import com.garvolor.colorbynumber.domain.repository.IActivePurchaseRepository
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.network.INativeNetworkApi
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The shop as App binds it, on the Play Billing stand-in: items priced from the stand-in's product
 * details, a purchase flow that ends cancelled, and a purchase the test sets granted as its reward.
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
class ShopInteractorTest {
    private companion object { const val BUCKETS = "com.garvolor.colorbynumber.buckets_1" }

    /**
     * Started when JUnit creates the test instance, so each test gets its own server, and both
     * host properties point at it before pricedItems resolves anything that reads them.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }
    /**
     * A new pair for each test: the public half is bound as the billing security key in
     * unboundParts, and the private half signs the purchase JSON in
     * aTestSetPurchaseIsPaidAndGranted.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    /**
     * Receives each byBuckets value that the bound inventory is asked to add, in call order.
     */
    private val grantedBuckets = mutableListOf<Int>()
    /**
     * Backing list of the bound IActivePurchaseRepository; insert and remove change it directly.
     */
    private val activePurchases = mutableListOf<ActivePurchase>()

    @After
    fun stop() {
        // testPurchases is reached through the BillingClient class, not this instance, so without
        // this a purchase added by one test would still be there for the next.
        BillingClient.testPurchases.clear()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /**
     * Set by pricedItems; the purchase tests read it only after calling pricedItems.
     */
    private lateinit var shop: IShopInteractor

    /** Runs [block] off the main thread, idling the paused main looper (Dispatchers.Main, billing callbacks) meanwhile. */
    private fun <T> await(block: suspend () -> T): T {
        // The 20 s timeout turns a block that never resumes into a failure, and getCompleted
        // rethrows that failure, or the block's own exception, instead of returning.
        val job = CoroutineScope(Dispatchers.Default).async { withTimeout(20_000) { block() } }
        // Without idling here, any step of block that waits on work posted to the main looper
        // would never resume, and only the timeout would end it.
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return job.getCompleted()
    }

    private fun pricedItems(): List<ShopPurchase> {
        val app = RuntimeEnvironment.getApplication() as App
        // Robolectric would connect Room's multi-instance invalidation service with a null binder
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        // App's start built the billing, shop and game-config parts before the test's key and server: the test's own go into a child scope
        val scope = Toothpick.openScopes(App.SCOPE_NAME, javaClass)
        // Installed as test modules, so within this scope these bindings take precedence over
        // normal modules that bind the same types.
        scope.installTestModules(unboundParts())
        // Singleton bindings in this child scope make the billing repository initialised below the
        // same instance the scope hands to anything that injects IBillingRepository.
        scope.installModules(BillingApiModule(), object : Module() {
            init {
                bind(IBillingRepository::class.java).to(BillingRepository::class.java).singleton()
                bind(IShopInteractor::class.java).to(ShopInteractor::class.java).singleton()
                bind(IGameConfigInteractor::class.java).to(GameConfigInteractor::class.java).singleton()
                bind(IGameConfigRepository::class.java).to(GameConfigRepository::class.java).singleton()
            }
        })
        await { scope.getInstance(IBillingRepository::class.java).initBilling() }
        Robolectric.buildActivity(Activity::class.java).setup()
        shop = scope.getInstance(IShopInteractor::class.java)
        shop.init()
        // Earlier emissions with no Available item are skipped, but the returned list holds every
        // item of every section, whatever its state.
        return await {
            shop.shopItemsFlow.first { sections -> sections.values.flatten().any { it.state is ShopItemState.Available } }
        }.values.flatten()
    }

    @Test
    fun shopItemsArePricedFromTheStore() {
        val items = pricedItems()
        // The wait above needed only one Available item, but the cast below throws unless all
        // three are Available.
        assertEquals(3, items.size)
        items.forEach { assertEquals("$0.99", (it.state as ShopItemState.Available).product.price) }
    }

    @Test
    fun purchaseFlowEndsUnpaidOnTheStandIn() {
        // single fails if the shop lists this product id zero times or more than once.
        val buckets = pricedItems().single { it.productId == BUCKETS }
        // No test purchase is queued here, and the flow ends in Cancel; getOrThrow turns a failed
        // Result into an exception rather than a mismatch.
        assertEquals(PurchaseOutcome.Cancel, await { shop.purchaseInApp(buckets, InAppTrigger.Shop).getOrThrow() })
        assertEquals(emptyList<Int>(), grantedBuckets)
    }

    @Test
    fun aTestSetPurchaseIsPaidAndGranted() {
        val buckets = pricedItems().single { it.productId == BUCKETS }
        // signed with the key the test binds
        val json = """{"productId":"$BUCKETS","purchaseToken":"token-1","purchaseState":1,"acknowledged":false}"""
        // The SHA1withRSA signature covers the exact JSON bytes, so changing any character of json
        // after signing breaks verification against the bound public key.
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(json.toByteArray())
            Base64.getEncoder().encodeToString(sign())
        }
        // Queued under INAPP in BillingClient's test purchases, which stop clears after the test.
        BillingClient.addTestPurchase(BillingClient.SkuType.INAPP, Purchase(json, signature))
        assertEquals(PurchaseOutcome.Paid, await { shop.purchaseInApp(buckets, InAppTrigger.Shop).getOrThrow() })
        // Exactly one grant of 5 buckets for this product.
        assertEquals(listOf(5), grantedBuckets)
        // No active purchase is left recorded once the purchase is paid.
        assertEquals(emptyList<ActivePurchase>(), activePurchases)
    }

    /**
     * A dynamic proxy for interface T (Proxy accepts interfaces only) where every call throws
     * UnsupportedOperationException naming the method. It serves as the by-delegate below, so only
     * the overridden members work and any other call fails the test at once; reified is what makes
     * T::class.java available.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    // Parts App does not bind yet (their classes are out of the build), and the test's signing key.
    private fun unboundParts() = object : Module() {
        init {
            // getHost reads the property on each call, so it follows whichever server the current
            // test started.
            bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                override fun getHost(): String = System.getProperty(PluginApi.HOST_PROPERTY, "")
                override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
            })
            bind(INativeNetworkApi::class.java).toInstance(NativeNetworkApi())
            bind(IGoogleSecurityKeyDependency::class.java).toInstance(object : IGoogleSecurityKeyDependency {
                override val context: Context = RuntimeEnvironment.getApplication()
                // keys.public.encoded is the X.509 form of the RSA public key, Base64-encoded
                // here; its private half signs the test purchase.
                override val securityKey: String = Base64.getEncoder().encodeToString(keys.public.encoded)
            })
            bind(IMainActivityLoadingIndicatorInteractor::class.java).toInstance(MainActivityLoadingIndicatorInteractor())
            bind(IInventoryInteractor::class.java).toInstance(object : IInventoryInteractor by unused() {
                // Succeeds and records the amount, which is how the paid test sees the grant.
                override suspend fun incrementBucketsCount(byBuckets: Int): Result<Unit> =
                    Result.success(Unit).also { grantedBuckets += byBuckets }
            })
            bind(IActivePurchaseRepository::class.java).toInstance(object : IActivePurchaseRepository {
                // toList hands out a copy, so later inserts or removes don't change a list already
                // returned.
                override suspend fun getAll() = Result.success(activePurchases.toList())
                override suspend fun insert(activePurchase: ActivePurchase) = Result.success(Unit).also { activePurchases += activePurchase }
                // -= removes only the first entry equal to activePurchase.
                override suspend fun remove(activePurchase: ActivePurchase) = Result.success(Unit).also { activePurchases -= activePurchase }
            })
            bind(IAppSettingsRepository::class.java).toInstance(object : IAppSettingsRepository by unused() {
                override val updates = MutableStateFlow(DefaultAppSettings())
            })
            bind(IUserBenefitsInteractor::class.java).toInstance(object : IUserBenefitsInteractor by unused() {
                // The model inside is itself an unused proxy, so the flow can be collected but any
                // method called on the model throws.
                override val userBenefitsFlow = MutableStateFlow(unused<IUserBenefitsModel>())
            })
            bind(IStatisticsRepository::class.java).toInstance(object : IStatisticsRepository by unused() {
                override val updatesFlow = MutableStateFlow(
                    StatisticsModel(false, SessionId(0), TutorialLikesState.None, TimeOutSeconds(0), 0, false, 0, false, 0, emptyList(), 0, 0)
                )
            })
        }
    }
}
