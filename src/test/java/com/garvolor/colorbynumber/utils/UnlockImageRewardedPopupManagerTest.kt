/*
 * Binds the rewarded-unlock popup manager into the app scope through test modules, reports the
 * network offline, and records what the global navigator receives after the manager is asked to
 * show the reward dialog for an image. The manager is started with init on a scope whose Job the
 * test owns, given a turn with yield, and then called. The test polls for commands for up to five
 * seconds and cancels the observers before asserting. After the tabs screen's own command is
 * cleared, exactly one Forward must arrive, to NoConnectionDialogKey.
 */
package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.model.ImageArgFactory
import com.garvolor.colorbynumber.data.model.ImageItem
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.NoConnectionDialogKey
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import toothpick.config.Module

/**
 * Unlocking a picture for a rewarded video while offline: the ad SDK has no video loaded, so the
 * manager (bound per activity as MainActivityModule binds it, with AdsModule's
 * RewardedVideoInteractor) opens the no-connection dialog over the tabs.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockImageRewardedPopupManagerTest {

    @Test
    fun unlockWithoutLoadedVideoWhileOfflineOpensNoConnectionDialog() {
        val app = RuntimeEnvironment.getApplication() as App
        val received = mutableListOf<Command>()
        app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
            .setNavigator(Navigator { commands -> received += commands })
        // One Job parents both the params' scope and the scope passed to init, so cancelling it at
        // the end stops the coroutines launched in either scope.
        val observers = Job()
        // The manager as MainActivityModule binds it, with the screen's params that the activity
        // scope gives and the offline network report (test bindings take precedence over the app's).
        app.appScope.installTestModules(object : Module() {
            init {
                bind(IUnlockImageRewardedPopupManager::class.java).to(UnlockImageRewardedPopupManager::class.java)
                bind(IFragmentInteractorParams::class.java).toInstance(object : IFragmentInteractorParams {
                    override val coroutineScope = CoroutineScope(observers)
                    override val screenKey = "TabsScreen"
                })
                // The device is offline (the plugin's network API as the SDK would report it).
                bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                    override fun getHost() = "http://localhost/"
                    // A state flow starts with Offline as its value, so any collector sees the
                    // offline status at once.
                    override val networkStatusFlow = MutableStateFlow(NetworkStatus.Offline)
                })
            }
        })
        val manager = app.appScope.getInstance(IUnlockImageRewardedPopupManager::class.java)
        val image = ImageItem(
            ImageId(1001), ImageType.OIL, emptyList(), categoryListIds = emptyList(), gameMode = GameMode.Regular,
            shapesCountSentToAnalytics = ColoredShapes(0), contentPosition = ContentPosition.Other, isEmbeddedImage = false,
            positionInCategory = PositionInCategory.None, remoteAssetPath = RemoteAssetPath("images/1001/asset.svg"),
            badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None),
        )
        runBlocking {
            app.appScope.getInstance(FragmentRouter::class.java).openTabsScreen()
            received.clear()
            // The init scope adds the observers Job to runBlocking's context, so its coroutines
            // run on runBlocking's thread and stop when observers is cancelled.
            manager.init(CoroutineScope(coroutineContext + observers), false)
            // yield lets coroutines that init launched on this single-threaded loop run before
            // showRewardDialog is called.
            yield()
            manager.showRewardDialog(
                ImageArgFactory.createImageArg(image, ImageArgFactory.createRect(0, 0, 10, 10)),
                TabsSource.GALLERY, GameSource.GALLERY,
            )
            // delay suspends, so the manager's coroutines on the same thread can run between
            // checks; withTimeout throws after 5000 ms if no command arrives, which fails the
            // test.
            withTimeout(5_000) { while (received.isEmpty()) delay(10) }
            // Cancelling the shared Job stops the manager's collectors before the test leaves
            // runBlocking.
            observers.cancel()
        }

        // single() fails if the manager sent no command, more than one, or a command that is not a
        // Forward.
        assertTrue((received.single() as Forward).screen is NoConnectionDialogKey)
    }
}
