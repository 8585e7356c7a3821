/*
 * Builds a game scene scope whose module supplies the bonus popup manager, with test bindings
 * around it. A recording router stands in for navigation, a fixed benefits model sets the shop
 * flag, and a scripted plugin video answers each show. The test first checks that with the shop on
 * a bucket shortage routes to the no-more-buckets dialog. It then checks, with the shop off, how
 * Rewarded, Closed and NoAd answers change the stored inventory and the routes. The video must be
 * subscribed to before any show, so manager() idles the main looper after initializing.
 */
package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor
import com.garvolor.colorbynumber.domain.interactor.RewardedVideoInteractor
import com.garvolor.colorbynumber.domain.interactor.RewardedVideoType
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameSceneTestScope
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentState
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.pictureArg
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.toCurrentGameInfo
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsModel
import com.garvolor.colorbynumber.domain.interactor.user_benefits.SnapshotBenefits
import com.garvolor.colorbynumber.domain.model.Bonus
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.HintsCount
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IState
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import com.garvolor.colorbynumber.domain.model.parcelize.IImageBonusData
import com.garvolor.colorbynumber.domain.repository.IInventoryRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IBonusRewardedPopupManager
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.GameSceneLibgdxFragmentState
import com.garvolor.colorbynumber.ui.game_scene_libgdx.ViewModelFactoryModule
import com.garvolor.common.time.Duration
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import android.os.Looper
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The scene's bonus offers (what the scene's bucket and find-next tasks call with none left), as
 * the scene's module binds the manager: with the shop on, the no-more-buckets dialog opens; with it
 * off, the bonus video is shown for the game and its answer, as the rewarded video interactor
 * publishes it for the scene, is applied: a rewarded video adds its buckets or hints, a closed one
 * adds nothing, and no ad to show adds nothing and opens the no-ads-left dialog. (The plugin's video
 * is a script here: each show answers with the next result; the routes are recorded.)
 */
@RunWith(RobolectricTestRunner::class)
class BonusRewardedPopupManagerTest {
    /**
     * The latest scene, kept so close() can release it after the test, even when an assertion
     * fails.
     */
    private var scene: GameSceneTestScope? = null
    /**
     * Each entry is a router method name followed by its arguments, without the last one.
     */
    private val routed = mutableListOf<List<Any?>>()
    /**
     * Each show's type and params, in call order.
     */
    private val shown = mutableListOf<Pair<Any, Any?>>()
    /**
     * Queued answers, used first in first out; a show with none queued throws
     * NoSuchElementException.
     */
    private val answers = ArrayDeque<INativeRewardedVideoInteractor.Result>()

    @After
    fun close() {
        scene?.close()
    }

    /** The plugin's video: each show answers at once, for the show's screen and type, with the next scripted result. */
    private val video = object : INativeRewardedVideoInteractor {
        // There is no replay, so a state emitted while nothing collects is lost. The extra buffer
        // lets emit return without waiting for slow collectors.
        private val states = MutableSharedFlow<Triple<String, Any, IState<INativeRewardedVideoInteractor.Result, *>>>(extraBufferCapacity = 8)

        // Each collector sees only states for its own screen key and type, so shows for other
        // screens or types don't reach it.
        override fun getStateFlow(screenKey: String, type: Any, restored: Boolean): Flow<IState<INativeRewardedVideoInteractor.Result, *>> =
            kotlinx.coroutines.flow.flow {
                states.filter { it.first == screenKey && it.second == type }.collect { emit(it.third) }
            }

        // Records the call, takes the next scripted answer and publishes it as a state carrying
        // the same params.
        override suspend fun showWithParams(screenKey: String, type: Any, params: Any?) {
            shown += type to params
            val answer = answers.removeFirst()
            states.emit(Triple(screenKey, type, object : IState<INativeRewardedVideoInteractor.Result, Any> {
                override val result = answer
                override val params = params
            }))
        }
    }

    /**
     * Returns the manager together with its scope; the scope also becomes the one closed after the
     * test.
     */
    private fun manager(shopEnabled: Boolean): Pair<IBonusRewardedPopupManager, GameSceneTestScope> {
        val app = RuntimeEnvironment.getApplication() as App
        // the remote config's snapshot, as the app's start takes it
        val config = app.appScope.getInstance(IRemoteConfigRepository::class.java)
        // Saves the remote config snapshot, then reads it back, so the benefits below start from
        // the app's current config.
        val snapshot = awaitIdling { config.saveConfigSnapshot(); config.getSnapshot() }
        val benefits = object : IUserBenefitsInteractor {
            // Only shopEnabled differs from the stored snapshot; it decides between the shop
            // dialog and the bonus video.
            override val userBenefitsFlow = MutableStateFlow<IUserBenefitsModel>(SnapshotBenefits(snapshot.copy(shopEnabled = shopEnabled)))
            override fun init() = Unit
            override suspend fun doBeforeSplashClosed() = Unit
        }
        // Calls to equals, hashCode and toString are answered directly so they are not recorded.
        // Every other call is recorded and returns Unit. Its last argument is dropped; for a
        // suspend method that last argument is the continuation. A call with info and 3 is
        // therefore recorded as name, info, 3.
        val router = Proxy.newProxyInstance(AppNavigator::class.java.classLoader, arrayOf(AppNavigator::class.java)) { proxy, m, args ->
            when (m.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "recording router"
                else -> { routed += listOf<Any?>(m.name) + args.orEmpty().dropLast(1); Unit }
            }
        } as AppNavigator
        // A fixed game state for picture 1001; toCurrentGameInfo derives from it the info the
        // manager is called with.
        val state = GameSceneLibgdxFragmentState(
            imageArg = pictureArg(1001), levelNumber = 7, tabsSource = TabsSource.values().first(),
            gameSource = GameSource.GALLERY, startedFromNew = true, coloredShapes = ColoredShapes(2),
            coloredShapesByBrush = ColoredShapes(0), difficulty = Difficulty(10), longClickTimeout = Duration(500),
            showCompletedColors = false, displayPaletteShapesCounter = false, autoSelectColor = false,
            unlimitedBucketsEnabled = false, unlimitedHintsEnabled = false, svgDifficulty = SvgDifficulty.DEFAULT,
            targetPos = Rect(1, 2, 30, 40),
        )
        val testScope = GameSceneTestScope(state) {
            bind(AppNavigator::class.java).toInstance(router)
            bind(IUserBenefitsInteractor::class.java).toInstance(benefits)
            bind(INativeRewardedVideoInteractor::class.java).toInstance(video)
            // The real rewarded video interactor is bound, so the scripted plugin states pass
            // through the same conversion the scene uses.
            bind(IRewardedVideoInteractor::class.java).to(RewardedVideoInteractor::class.java)
            // Reports an empty host and a network status that stays Online.
            bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                override fun getHost(): String = ""
                override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
            })
        }
        // the manager as the scene's module binds it
        testScope.scope.installModules(ViewModelFactoryModule(testScope.scope))
        // Replaces any earlier scene; the first test scene is closed by hand before the second is
        // built.
        scene = testScope
        val manager = testScope.scope.getInstance(IBonusRewardedPopupManager::class.java)
        // as the scene's interactor starts it
        manager.initialize(testScope.coroutineScope, false, testScope.state) { testScope.state.get().toCurrentGameInfo() }
        // its observers subscribe
        shadowOf(Looper.getMainLooper()).idle()
        return manager to testScope
    }

    private fun inventory(): Inventory {
        val app = RuntimeEnvironment.getApplication() as App
        // Read fresh on each call, so waits below see changes the manager stores.
        return awaitIdling { app.appScope.getInstance(IInventoryInteractor::class.java).getInventory().getOrThrow() }
    }

    /**
     * True while the scene waits for a dialog or video answer; the cast reads it through the state
     * interface.
     */
    private fun waiting() = (scene!!.state.get() as IGameSceneLibgdxFragmentState).waitingForDialogAnswer

    @Test
    fun theShopOffersTheDialogElseTheBonusVideoWhoseRewardAddsTheBonus() {
        val (withShop, shopScene) = manager(shopEnabled = true)
        val info = shopScene.state.get().toCurrentGameInfo()
        awaitIdling { withShop.showNoBucketsDialog(info, 3) }
        // With the shop on, only the dialog is routed, with the game info and the count, and no
        // video is shown.
        assertEquals(listOf(listOf<Any?>("showNoMoreBucketsDialogFromGameScene", info, 3)), routed)
        assertTrue(shown.isEmpty())
        // Closed and cleared here because the second manager() call replaces scene, and the later
        // routed checks expect only calls from the second scene.
        shopScene.close()
        routed.clear()

        val (manager, _) = manager(shopEnabled = false)
        // the player's inventory as the app's first start stores it: no buckets or hints left
        val app = RuntimeEnvironment.getApplication() as App
        // Counts are checked against before, so the deltas hold whatever counts are stored.
        awaitIdling {
            app.appScope.getInstance(IInventoryRepository::class.java)
                .insertOnce(Inventory(BucketsCount(0), HintsCount(0), isInterAndBannerEnabled = true, isVipActivated = false))
        }
        val before = inventory()

        // a rewarded bucket video: its buckets are added, the scene no longer waits
        answers += INativeRewardedVideoInteractor.Result.Rewarded
        awaitIdling { manager.showNoBucketsDialog(info, 3) }
        // For example, 0 stored buckets must become 3.
        idleMainUntil { inventory().bucketsCount.value == before.bucketsCount.value + 3 }
        assertEquals(before.bucketsCount.value + 3, inventory().bucketsCount.value)
        assertEquals(RewardedVideoType.BONUS_BUCKET, shown.last().first)
        // The show's params carry the requested count and the game info the manager was given.
        assertEquals(3, (shown.last().second as IImageBonusData).increaseBy)
        assertEquals(info, (shown.last().second as IImageBonusData).gameInfo)
        assertFalse(waiting())

        // a rewarded hint video adds its hints
        answers += INativeRewardedVideoInteractor.Result.Rewarded
        awaitIdling { manager.showNoHintsDialog(info, 2) }
        idleMainUntil { inventory().hintsCount.value == before.hintsCount.value + 2 }
        assertEquals(before.hintsCount.value + 2, inventory().hintsCount.value)
        assertEquals(RewardedVideoType.BONUS_HINT, shown.last().first)

        // closed before its end: nothing added
        answers += INativeRewardedVideoInteractor.Result.Closed
        awaitIdling { manager.showNoHintsDialog(info, 2) }
        // A closed video only ends the wait; the counts checked further down prove it added
        // nothing.
        idleMainUntil { !waiting() }
        // no ad to show: nothing added, the no-ads-left dialog opens for the bonus
        answers += INativeRewardedVideoInteractor.Result.NoAd
        awaitIdling { manager.showNoBucketsDialog(info, 3) }
        idleMainUntil { routed.isNotEmpty() }
        // Only this route exists since the clear, so the rewarded and closed answers routed
        // nothing.
        assertEquals(listOf(listOf<Any?>("showNoAdsLeftDialogFromGameScene", info, Bonus.BUCKET)), routed)
        assertEquals(before.hintsCount.value + 2, inventory().hintsCount.value)
        assertEquals(before.bucketsCount.value + 3, inventory().bucketsCount.value)
        // Bucket, hint, closed hint and no-ad bucket: four shows. The shop scene added none.
        assertEquals(4, shown.size)
    }
}
