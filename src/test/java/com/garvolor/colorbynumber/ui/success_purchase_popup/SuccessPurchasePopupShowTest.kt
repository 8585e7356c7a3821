package com.garvolor.colorbynumber.ui.success_purchase_popup

import com.garvolor.colorbynumber.data.repository.game_config.GameConfigRepository
import com.garvolor.colorbynumber.domain.interactor.GameConfigInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameConfigInteractor
import com.garvolor.colorbynumber.domain.repository.IGameConfigRepository
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garvolor.billing.manager.api.IGoogleSecurityKeyDependency
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.repository.billing.BillingRepository
import com.garvolor.colorbynumber.di.toothpick.module.BillingApiModule
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IShopInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.ShopInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.main.IMainActivityLoadingIndicatorInteractor
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityLoadingIndicatorInteractor
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.shop.ShopItem
import com.garvolor.colorbynumber.domain.interactor.shop.ShopScreenState
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsModel
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.DefaultAppSettings
import com.garvolor.colorbynumber.domain.model.HintsCount
import com.garvolor.colorbynumber.domain.model.SessionId
import com.garvolor.colorbynumber.domain.model.TutorialLikesState
import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import com.garvolor.colorbynumber.domain.model.purchase.ActivePurchase
import com.garvolor.colorbynumber.domain.model.stats.StatisticsModel
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.repository.IActivePurchaseRepository
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.shop.ShopAdapter
import com.garvolor.colorbynumber.ui.shop.ShopFragment
import com.garvolor.common.time.TimeOutSeconds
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
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The success-purchase popup as the shop tab opens it: a purchase the test makes the Play Billing
 * stand-in grant (signed with the key the test binds) adds its buckets to the inventory and opens
 * the popup showing that reward; its close button closes it, and so does its claim button. A purchase the stand-in ends unpaid
 * opens no popup and grants nothing.
 */
@OptIn(ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
class SuccessPurchasePopupShowTest {
    private companion object { const val BUCKETS = "com.garvolor.colorbynumber.buckets_1" }

    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()) }
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    private val grantedBuckets = mutableListOf<Int>()

    @After
    fun stop() {
        BillingClient.testPurchases.clear()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY)
    }

    @Test
    fun aGrantedPurchaseOpensThePopupWithItsRewardAndAnUnpaidOneOpensNone() {
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        // the test's signing key (in unboundParts) over the one BillingApiModule binds
        app.appScope.installTestModules(BillingApiModule(), unboundParts(), object : Module() {
            init {
                bind(IBillingRepository::class.java).to(BillingRepository::class.java).singleton()
                bind(IShopInteractor::class.java).to(ShopInteractor::class.java).singleton()
                // App's start loaded its game config before the test's server was up
                bind(IGameConfigInteractor::class.java).to(GameConfigInteractor::class.java).singleton()
                bind(IGameConfigRepository::class.java).to(GameConfigRepository::class.java).singleton()
            }
        })
        idleWhile { app.appScope.getInstance(IBillingRepository::class.java).initBilling() }
        app.appScope.getInstance(IShopInteractor::class.java).init()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.awaitFirstScreen()
        awaitIdling { scope.getInstance(AppNavigator::class.java).resetToTabsScreen(SelectedTab.Shop, null) }

        fun shop() = activity.supportFragmentManager.fragments.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ShopFragment>().firstOrNull()
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<SuccessPurchasePopupFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        fun recycler() = shop()?.view?.findViewById<RecyclerView>(R.id.recycler)
        fun adapter() = recycler()?.adapter as? ShopAdapter
        fun priced() = adapter()?.let { a -> (0 until a.itemCount).map { a.getItem(it) } }.orEmpty()
            .filterIsInstance<ShopItem.Purchase>().map { it.value }
        idleUntil { priced().isNotEmpty() && priced().all { it.priceState is com.garvolor.colorbynumber.domain.interactor.PriceState.Priced } }
        fun bucketsPrice(): View {
            recycler()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler()!!.layout(0, 0, 1080, 1920)
            val a = adapter()!!
            val position = (0 until a.itemCount).single { (a.getItem(it) as? ShopItem.Purchase)?.value?.productId == BUCKETS }
            return recycler()!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.shopItemPrice)
        }

        // The test's own purchase of the buckets pack: the stand-in answers it paid.
        fun grantBuckets(token: String) {
            val json = """{"productId":"$BUCKETS","purchaseToken":"$token","purchaseState":1,"acknowledged":false}"""
            val signature = Signature.getInstance("SHA1withRSA").run {
                initSign(keys.private)
                update(json.toByteArray())
                Base64.getEncoder().encodeToString(sign())
            }
            BillingClient.addTestPurchase(BillingClient.SkuType.INAPP, Purchase(json, signature))
        }
        grantBuckets("token-1")
        bucketsPrice().performClick()
        idleUntil { popup()?.view?.findViewById<View>(R.id.close)?.isEnabled == true }

        // The pack's five buckets are granted and the popup shows them.
        assertEquals(listOf(5), grantedBuckets)
        val shown = popup()!!.view!!
        assertEquals("5", shown.findViewById<TextView>(R.id.coins).text.toString())
        assertEquals(R.drawable.sp_reward_buckets, shadowOf(shown.findViewById<ImageView>(R.id.imageView).drawable).createdFromResId)

        // Its close button closes it.
        shown.findViewById<View>(R.id.close).performClick()
        idleUntil { popup() == null }
        assertNull(popup())

        // A second paid purchase: its claim button closes the popup too.
        grantBuckets("token-2")
        bucketsPrice().performClick()
        idleUntil { popup()?.view?.findViewById<View>(R.id.claim)?.isEnabled == true }
        assertEquals(listOf(5, 5), grantedBuckets)
        popup()!!.view!!.findViewById<View>(R.id.claim).performClick()
        idleUntil { popup() == null }
        assertNull(popup())

        // The same price tapped again: the stand-in ends it unpaid (the test purchase was
        // consumed), so no popup opens and nothing more is granted.
        bucketsPrice().performClick()
        val interactor = shop()!!.actions as IShopFragmentInteractor
        idleUntil { interactor.screenStateFlow.value == ShopScreenState.Ready }
        assertEquals(ShopScreenState.Ready, interactor.screenStateFlow.value)
        assertNull(popup())
        assertEquals(listOf(5, 5), grantedBuckets)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /** Runs [block] off the main thread, idling the paused main looper meanwhile. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun <T> idleWhile(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.Default).async { withTimeout(20_000) { block() } }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return job.getCompleted()
    }

    // Parts App does not bind yet or that read files, as ShopInteractorTest binds them.
    private fun unboundParts() = object : Module() {
        init {
            listOf(
                IActivityStartupInteractor::class.java, IAutoShowPopupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IConstantsRepository::class.java, IAnalyticsInteractor::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                override fun getHost(): String = System.getProperty(PluginApi.HOST_PROPERTY, "")
                override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
            })
            bind(INativeNetworkApi::class.java).toInstance(NativeNetworkApi())
            bind(IGoogleSecurityKeyDependency::class.java).toInstance(object : IGoogleSecurityKeyDependency {
                override val context: Context = RuntimeEnvironment.getApplication()
                override val securityKey: String = Base64.getEncoder().encodeToString(keys.public.encoded)
            })
            bind(IMainActivityLoadingIndicatorInteractor::class.java).toInstance(MainActivityLoadingIndicatorInteractor())
            bind(IInventoryInteractor::class.java).toInstance(object : IInventoryInteractor by inert(IInventoryInteractor::class.java) as IInventoryInteractor {
                override val inventoryFlow = MutableStateFlow(Inventory(BucketsCount(7), HintsCount(4), true, false))
                override suspend fun incrementBucketsCount(byBuckets: Int): Result<Unit> =
                    Result.success(Unit).also { grantedBuckets += byBuckets }
            })
            bind(IActivePurchaseRepository::class.java).toInstance(object : IActivePurchaseRepository {
                override suspend fun getAll() = Result.success(emptyList<ActivePurchase>())
                override suspend fun insert(activePurchase: ActivePurchase) = Result.success(Unit)
                override suspend fun remove(activePurchase: ActivePurchase) = Result.success(Unit)
            })
            bind(IAppSettingsRepository::class.java).toInstance(object : IAppSettingsRepository by inert(IAppSettingsRepository::class.java) as IAppSettingsRepository {
                override val updates = MutableStateFlow(DefaultAppSettings())
            })
            bind(IUserBenefitsInteractor::class.java).toInstance(object : IUserBenefitsInteractor by inert(IUserBenefitsInteractor::class.java) as IUserBenefitsInteractor {
                override val userBenefitsFlow = MutableStateFlow(inert(IUserBenefitsModel::class.java) as IUserBenefitsModel)
            })
            bind(IStatisticsRepository::class.java).toInstance(object : IStatisticsRepository by inert(IStatisticsRepository::class.java) as IStatisticsRepository {
                override val updatesFlow = MutableStateFlow(
                    StatisticsModel(false, SessionId(0), TutorialLikesState.None, TimeOutSeconds(0), 0, false, 0, false, 0, emptyList(), 0, 0)
                )
            })
        }
    }

    /** Answers false / an empty flow / Unit for every member. */
    private fun inert(type: Class<*>): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            when {
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}
