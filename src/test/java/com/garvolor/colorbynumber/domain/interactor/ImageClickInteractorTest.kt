/*
 * Drives the image click interactor end to end inside a Robolectric app, with a local content
 * server whose URLs are published as system properties and cleared again in the @After hook. The
 * test opens a child scope under the app scope with the calendar screen's bindings. It then waits
 * for the remote config snapshot and the image store, opens the tabs screen, and sends one click
 * through onImageClickedWithResult. Every navigation command reaches a recording Navigator on the
 * global holder, so the outcome is read back as the single Forward issued after the list is
 * cleared.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsModel
import com.garvolor.colorbynumber.domain.interactor.user_benefits.NoBenefits
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.GameStartPopupScreen
import com.garvolor.colorbynumber.ui.calendar.ViewModelFactoryModule
import com.garvolor.colorbynumber.utils.UnlockImageRewardedPopupManager
import contentserver.ContentServer
import com.garvolor.vbplugin.PluginApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import toothpick.Toothpick
import toothpick.config.Module

/**
 * A free picture tapped on the calendar: the click interactor, as the calendar screen's module
 * binds it (with the interstitial interactor AdsModule binds), opens the game start popup over the tabs.
 */
@RunWith(RobolectricTestRunner::class)
class ImageClickInteractorTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    @After
    fun stop() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /** A collaborator another part owns (its implementation is still out of the build). */
    private fun <T> Module.unbound(type: Class<T>) {
        // Every call on the proxy throws UnsupportedOperationException carrying the method's name,
        // so if the interactor touches this type the test fails naming that call instead of
        // getting null back.
        bind(type).toInstance(type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        }))
    }

    @Test
    fun freePictureTappedOpensGameStart() {
        val app = RuntimeEnvironment.getApplication() as App
        val received = mutableListOf<Command>()
        app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
            .setNavigator(Navigator { commands -> received += commands })
        // Parent job of the screen's coroutine scope; cancelling it after the click stops whatever
        // the interactor launched in that scope.
        val screen = Job()
        // the calendar screen's scope: its module, the params and lifecycle the screen binds, the
        // rewarded popup manager as MainActivityModule binds it
        val scope = Toothpick.openScopes(App.SCOPE_NAME, javaClass)
        scope.installModules(ViewModelFactoryModule(), object : Module() {
            init {
                bind(IFragmentInteractorParams::class.java).toInstance(object : IFragmentInteractorParams {
                    override val coroutineScope = CoroutineScope(screen)
                    override val screenKey = "CalendarScreen"
                })
                unbound(IFragmentLifecycle::class.java)
                // the benefits (no paid benefit) as their own part publishes them once its sources are up
                bind(IUserBenefitsInteractor::class.java).toInstance(object : IUserBenefitsInteractor {
                    override val userBenefitsFlow = MutableStateFlow<IUserBenefitsModel>(NoBenefits)
                    override fun init() {}
                    override suspend fun doBeforeSplashClosed() {}
                })
                bind(IUnlockImageRewardedPopupManager::class.java).to(UnlockImageRewardedPopupManager::class.java)
            }
        })
        val interactor = scope.getInstance(IImageClickInteractor::class.java)
        // the store loaded and prepared with the benefits, which the remote config snapshot (the splash's) sets going
        awaitIdling { app.appScope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        // loadImageStore must succeed or getOrThrow fails the test, and first() suspends until the
        // gallery flow has emitted once, so the store is prepared before the click runs.
        awaitIdling { scope.getInstance(IGalleryInteractor::class.java).run { loadImageStore().getOrThrow(); galleryFlow.first() } }
        val result = runBlocking {
            withTimeout(5_000) { scope.getInstance(FragmentRouter::class.java).openTabsScreen() }
            // Drops the commands from opening the tabs, so single() below sees only what the click
            // sent.
            received.clear()
            // a restored calendar: init also runs the interstitial interactor's continue hook
            interactor.init(PictureOpenSource.CalendarDateOverview, true)
            // Image 1001 in category 2 from the calendar; if the click does not complete within 10
            // seconds, withTimeout throws and the test fails.
            withTimeout(10_000) { interactor.onImageClickedWithResult(
                1001, CategoryId(2), StartImageInfo(TabsSource.CALENDAR, GameSource.CALENDAR, PositionInCategory.None, false),
                Rect(0, 0, 10, 10),
                PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None),
            ) }
        }
        screen.cancel()
        Toothpick.closeScope(javaClass)

        assertTrue(result.isSuccess)
        // Checks that the app scope hands out the concrete InterstitialInteractor for its
        // interface.
        assertTrue(app.appScope.getInstance(IInterstitialInteractor::class.java) is InterstitialInteractor)
        // single() fails unless exactly one command came after the clear, and the casts fail
        // unless it is a Forward to the game start popup.
        val next = (received.single() as Forward).screen as GameStartPopupScreen
        assertEquals(1001L, next.imageArg.imageItem.imageId.value)
        assertEquals(GameSource.CALENDAR, next.gameSource)
    }
}
