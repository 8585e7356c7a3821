package com.garvolor.colorbynumber.domain.interactor

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.billing.RestoreResult
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionProduct
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.colorbynumber.navigation.screens.GameStartPopupScreen
import com.garvolor.colorbynumber.navigation.screens.PremiumDialogScreen
import com.garvolor.colorbynumber.ui.success_purchase_popup.SuccessPurchasePopupShowTest
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import toothpick.Toothpick
import toothpick.config.Module

/**
 * A premium picture tapped in the gallery, through the app's own start and billing (the app's
 * purchase key the test's own): unpaid, it offers the premium dialog; once the test has set a
 * year subscription on the Play Billing stand-in (the content server told it is paid), restore
 * finds it, and the same tap opens the picture's game start popup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SuccessPurchasePopupShowTest.KeyedApp::class)
class PremiumPictureUnlockTest {

    @After
    fun stop() {
        BillingClient.testPurchases.clear()
        Toothpick.closeScope(javaClass)
    }

    @Test
    fun aRestoredSubscriptionOpensThePremiumPicture() {
        val app = RuntimeEnvironment.getApplication() as App
        val received = mutableListOf<Command>()
        app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
            .setNavigator(Navigator { commands -> synchronized(received) { received += commands } })
        // the app's start done (its first launch stored the content type the store load reads)
        awaitIdling { app.appScope.getInstance(IAppStartupInteractor::class.java).waitIsInitializationDone() }
        // the remote config snapshot the splash saves (the benefits, which the gallery is prepared with, read it)
        awaitIdling { app.appScope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        awaitIdling { app.appScope.getInstance(IGalleryInteractor::class.java).run { loadImageStore().getOrThrow(); galleryFlow.first() } }
        // the gallery screen's click interactor, in a screen scope as the gallery's module binds it
        val scope = Toothpick.openScopes(App.SCOPE_NAME, javaClass)
        scope.installModules(object : Module() { init {
            bind(IFragmentInteractorParams::class.java).toInstance(object : IFragmentInteractorParams {
                override val coroutineScope = CoroutineScope(Dispatchers.Main)
                override val screenKey = "GalleryScreen"
            })
            bind(IFragmentLifecycle::class.java).toInstance(unused<IFragmentLifecycle>())
            bind(IUnlockImageRewardedPopupManager::class.java).toInstance(unused<IUnlockImageRewardedPopupManager>())
            bind(SingleJobCoroutineLauncher::class.java).singleton()
            bind(IImageClickInteractor::class.java).to(ImageClickInteractor::class.java).singleton()
        } })
        val clicks = scope.getInstance(IImageClickInteractor::class.java)
        fun tapPremiumPicture(): Any {
            synchronized(received) { received.clear() }
            val info = StartImageInfo(TabsSource.GALLERY, GameSource.GALLERY, PositionInCategory.None, false)
            val badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None)
            awaitIdling { clicks.onImageClickedWithResult(PREMIUM, null, info, Rect(0, 0, 10, 10), badges).getOrThrow() }
            return synchronized(received) { received.filterIsInstance<Forward>().single().screen }
        }

        // Unpaid: the premium dialog is offered for the picture.
        assertEquals(PremiumDialogScreen::class.java, tapPremiumPicture().javaClass)

        // The test's own subscription, signed with the key the app reads, and paid on the server.
        val json = """{"productId":"${SubscriptionProduct.Year.productId}","purchaseToken":"token-year","purchaseTime":${System.currentTimeMillis()},"purchaseState":1,"acknowledged":false}"""
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(SuccessPurchasePopupShowTest.KEYS.private)
            update(json.toByteArray())
            Base64.getEncoder().encodeToString(sign())
        }
        BillingClient.addTestPurchase(BillingClient.SkuType.SUBS, Purchase(json, signature))
        server.registerPaidPurchase("token-year")
        assertEquals(RestoreResult.Restored, awaitIdling { app.appScope.getInstance(ISubscriptionInteractor::class.java).restorePurchase() })
        awaitIdling { withTimeout(15_000) { app.appScope.getInstance(IUserBenefitsInteractor::class.java).userBenefitsFlow.first { it.isPremiumImagesAsFree } } }

        // Premium: the same tap opens the picture's game start popup.
        val opened = tapPremiumPicture() as GameStartPopupScreen
        assertEquals(PREMIUM, opened.imageArg.imageItem.imageId.value)
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    companion object {
        /** The store's premium picture. */
        const val PREMIUM = 1003L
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
