/*
 * Opens a Toothpick scope for the pause popup under the app's scope. It installs
 * ViewModelFactoryModule plus a module that binds the popup's saved state, its coroutine params,
 * throwing fakes and the rewarded-popup manager. The test then drives
 * IGamePausePopupFragmentInteractorDi against a local content server. Before init it saves the
 * remote config snapshot, loads the store gallery and queues pictures 1001 and 1003 in the pause
 * popup content repository. Navigation is watched by a recording Navigator set on the global and
 * libgdx NavigatorHolders, so each click's Forward command can be inspected. await runs suspend
 * work off the main thread while pumping the main looper.
 */
package com.garvolor.colorbynumber.domain.interactor.game_pause_popup

import android.content.ComponentName
import android.os.Looper
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.InactiveMenuState
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsModel
import com.garvolor.colorbynumber.domain.interactor.user_benefits.NoBenefits
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.BucketsUsedCount
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColorChangedCount
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.HintsUsedCount
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapCount
import com.garvolor.colorbynumber.domain.model.MisTapCount
import com.garvolor.colorbynumber.domain.model.PausePopupImage
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.ZoomCount
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.repository.IPausePopupContentRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.navigation.screens.GameStartPopupScreen
import com.garvolor.colorbynumber.navigation.screens.PremiumDialogScreen
import com.garvolor.colorbynumber.ui.game_pause_popup.GamePausePopupFragmentState
import com.garvolor.colorbynumber.ui.game_pause_popup.ViewModelFactoryModule
import com.garvolor.colorbynumber.utils.UnlockImageRewardedPopupManager
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.time.Duration2
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.LevelNumber
import contentserver.ContentServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The pause popup's recommendations as its scope's module binds its interactor: the next two
 * pictures of the pause popup queue, looked up in the store's gallery, are offered; a free one
 * clicked opens the game start popup from the pause, a premium one (nothing bought) offers
 * premium instead.
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
class GamePausePopupRecommendationTest {
    /**
     * Started when the test instance is built, which sets the host properties before any scope is
     * opened. stop clears them.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }
    /**
     * The parent job of the popup's coroutine scope. Cancelling it in stop ends all work the
     * interactor launched there.
     */
    private val screen = Job()

    @After
    fun stop() {
        screen.cancel()
        // Closes the popup scope opened under the app's scope, so its bindings are gone when the
        // next test opens it again.
        Toothpick.closeScope(javaClass)
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /**
     * Runs block on Dispatchers.Default while the test thread idles the main looper every 5 ms, so
     * work the block waits for on the main thread can run. A null result fails with the what
     * label. That covers both the 20 s timeout and a block that itself returns null.
     */
    private fun <T> await(what: String = "", block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.Default).async { withTimeoutOrNull(20_000) { block() } }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // getCompleted rethrows the block's exception if the block failed.
        return job.getCompleted() ?: throw AssertionError("no answer: $what")
    }

    /** A collaborator the screen's base binds (not used by these calls). */
    private fun <T> Module.unbound(type: Class<T>) {
        // Every call on the proxy throws UnsupportedOperationException with the method's name, so
        // any use of these bindings fails the test.
        bind(type).toInstance(type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        }))
    }

    @Test
    fun freeRecommendationOpensGameStartAndPremiumOffersPremium() {
        val app = RuntimeEnvironment.getApplication() as App
        // Robolectric then refuses bindService for Room's multi-instance invalidation service.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        // the user's benefits (nothing bought), as their own part publishes them once its sources are up
        app.appScope.installTestModules(object : Module() {
            init {
                bind(IUserBenefitsInteractor::class.java).toInstance(object : IUserBenefitsInteractor {
                    // The flow already holds NoBenefits, so every collector gets it at once.
                    override val userBenefitsFlow = MutableStateFlow<IUserBenefitsModel>(NoBenefits)
                    override fun init() {}
                    override suspend fun doBeforeSplashClosed() {}
                })
            }
        })
        // Commands from both navigators go into one list guarded by its own lock, and every read
        // below takes that lock too.
        val received = mutableListOf<Command>()
        listOf(GlobalNavigation::class.java, SeldaZoLibgdxNavigation::class.java).forEach {
            // Each holder is looked up by the qualifier class's name, and commands sent through it
            // reach the recording navigator.
            app.appScope.getInstance(NavigatorHolder::class.java, it.name).setNavigator(Navigator { commands -> synchronized(received) { received += commands } })
        }
        fun commands() = synchronized(received) { received.toList() }
        val badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None)
        val gameInfo = CurrentGameInfo(
            ImageId(1002), GameMode.Regular, LevelNumber(4), HintsUsedCount(1), BucketsUsedCount(2), ColorChangedCount(3),
            ColoredShapes(10), ColoredShapes(4), CategoryId(3), listOf(CategoryId(3)), ImageMode.FREE, Difficulty(20),
            null, Duration2(65_000), LongTapCount(0), ZoomCount(5), MisTapCount(1), false, false, SvgDifficulty.DEFAULT,
            GameSource.GALLERY, PositionInCategory.None, badges,
        )
        // The popup's saved arguments. The State binding below reads and replaces this variable.
        var args: IGamePausePopupFragmentState = GamePausePopupFragmentState(gameInfo, false, TabsSource.GALLERY, GameSource.GALLERY)
        // the popup's scope: its module, its saved arguments, what the screen's base and the
        // activity's module bind
        val scope = Toothpick.openScopes(App.SCOPE_NAME, javaClass)
        // ViewModelFactoryModule is the popup's own module. The second module supplies what the
        // screen's base and the activity's module would bind.
        scope.installModules(ViewModelFactoryModule(), object : Module() {
            init {
                bind(State::class.java).toInstance(object : State<IGamePausePopupFragmentState> {
                    override fun get() = args
                    override fun update(block: (IGamePausePopupFragmentState) -> IGamePausePopupFragmentState) {
                        args = block(args)
                    }
                })
                bind(IFragmentInteractorParams::class.java).toInstance(object : IFragmentInteractorParams {
                    // A child of screen, so cancelling screen in stop also cancels this scope.
                    override val coroutineScope = CoroutineScope(screen)
                    override val screenKey = "GamePausePopupScreen"
                })
                unbound(IFragmentLifecycle::class.java)
                unbound(IFragmentNavigationLifecycle::class.java)
                // Bound to its class, so Toothpick builds the real implementation inside this
                // scope.
                bind(IUnlockImageRewardedPopupManager::class.java).to(UnlockImageRewardedPopupManager::class.java)
                // the recommendations' long-tap menu, which the activity's module binds: closed
                bind(IImageLongTapMenuInteractor::class.java).toInstance(
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IImageLongTapMenuInteractor::class.java)) { _, m, _ ->
                        if (m.name == "getMenuStateFlow") MutableStateFlow(InactiveMenuState) else Unit
                    } as IImageLongTapMenuInteractor
                )
            }
        })
        // Run through await so any main-thread work it waits on gets pumped.
        await { scope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        // the store loaded and prepared, as the gallery shows it before a game
        await { scope.getInstance(IGalleryInteractor::class.java).run { loadImageStore().getOrThrow(); galleryFlow.first() } }
        // Pictures 1001 and 1003 are queued. 1002, the picture of gameInfo, is not among them. The
        // popup offers the two as its left and right recommendations.
        val queue = listOf(1001L, 1003L).map { PausePopupImage(ImageId(it), false) }
        // getOrThrow fails the test if the queue could not be stored.
        await { scope.getInstance(IPausePopupContentRepository::class.java).addImagesToQueue(queue) }.getOrThrow()
        val interactor = scope.getInstance(IGamePausePopupFragmentInteractorDi::class.java)

        // restored = false starts the popup fresh rather than from saved state.
        interactor.init(false)
        // Waits for the first Ready state, which makes the cast valid. A timeout fails with the
        // label ready.
        val ready = await("ready") { interactor.viewState.first { it is ViewState.Ready } } as ViewState.Ready
        // Any recommendations other than Loaded fail with ClassCastException.
        val loaded = ready.recommendations as Recommendations.Loaded
        assertEquals(ImageId(1001), loaded.left.id)
        assertEquals(ImageId(1003), loaded.right.id)

        // Cleared so that only commands caused by the click are checked.
        synchronized(received) { received.clear() }
        interactor.onRecommendationLeftClicked(Rect(0, 0, 10, 10))
        // Polls every 10 ms until a Forward arrives, within await's 20 s limit.
        await("game start") { while (commands().none { it is Forward }) delay(10) }
        // single() needs exactly one Forward, and the cast needs that Forward to open
        // GameStartPopupScreen.
        val next = (commands().filterIsInstance<Forward>().single()).screen as GameStartPopupScreen
        assertEquals(1001L, next.imageArg.imageItem.imageId.value)
        // The game start is tagged as coming from the pause, and the next line checks the pause's
        // interstitial placement.
        assertEquals(GameSource.GAME_PAUSE, next.gameSource)
        assertEquals(GameStartInterstitialPlacement.LevelStartFromPause, next.gameStartInterstitialPlacement)

        // Cleared again, so the Forward from the first click is not counted a second time.
        synchronized(received) { received.clear() }
        // The right recommendation is the premium picture. With NoBenefits bound, the click must
        // forward to PremiumDialogScreen.
        interactor.onRecommendationRightClicked(Rect(0, 0, 10, 10))
        await("premium") { while (commands().none { it is Forward }) delay(10) }
        assertTrue(commands().filterIsInstance<Forward>().single().screen is PremiumDialogScreen)
    }
}
