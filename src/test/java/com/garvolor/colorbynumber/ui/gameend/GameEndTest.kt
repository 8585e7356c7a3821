/*
 * Checks the game-end screen through real navigation under Robolectric. A host activity starts, a
 * test module binds the inflater, the rewarded popup manager and a long-tap menu proxy, and a
 * finished picture 1001 is stored. The game stack's FragmentNavigator draws screens into the host.
 * The global stack's navigator records each command, then hands it to that same FragmentNavigator.
 * The router then opens the game end inside a main-dispatcher coroutine, and the test waits for an
 * enabled close button. It checks the image pixel and timer text, clicks close and expects exactly
 * one BackTo to the tabs; a second test checks the timer format alone.
 */
package com.garvolor.colorbynumber.ui.gameend

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.InactiveMenuState
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.TabsScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.GameEndHost
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.SketchColoringWellDoneTest
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.fake
import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import com.garvolor.common.time.Duration
import com.garvolor.common.time.TimeOutSeconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import toothpick.config.Module

/**
 * The game end, opened as the well-done screen opens it in its place on the game stack: it shows
 * the finished picture and the play time, and its back button (after the game-end-to-gallery
 * interstitial, which the stand-in skips) takes the player back to the tabs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameEndTest {

    @Test
    fun gameEndShowsFinishedPictureAndBackGoesToTabs() {
        // The modules below are installed before the router and the game end are resolved from the
        // app scope further down, so those lookups see these bindings.
        val (app, host) = GameEndHost.start()
        app.appScope.installTestModules(Module().apply {
            // what the main activity's module binds: the inflater (the game end shows no list to
            // inflate), the rewarded popup manager (no picture is opened here) and the long-tap menu (closed)
            bind(IAsyncLayoutInflater::class.java).toInstance(fake())
            bind(IUnlockImageRewardedPopupManager::class.java).toInstance(fake())
            // getMenuStateFlow returns a state flow fixed at InactiveMenuState; every other method
            // of the proxy returns Unit.
            bind(IImageLongTapMenuInteractor::class.java).toInstance(
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IImageLongTapMenuInteractor::class.java)) { _, m, _ ->
                    if (m.name == "getMenuStateFlow") MutableStateFlow(InactiveMenuState) else Unit
                } as IImageLongTapMenuInteractor
            )
        })
        // The id 1001 matches the item handed to the router below, so the game end loads this
        // stored picture, whose pixel at (1, 1) is later expected to be red.
        SketchColoringWellDoneTest.storeFinishedPicture(app, 1001)
        // both stacks show their screens in the host, and the global stack's commands are recorded
        val globalCommands = mutableListOf<Command>()
        val navigator = FragmentNavigator(host, host.supportFragmentManager, R.id.container, fake(), fake())
        app.appScope.getInstance(NavigatorHolder::class.java, SeldaZoLibgdxNavigation::class.java.name).setNavigator(navigator)
        // Wrapping the same FragmentNavigator lets both stacks draw into the one host while the
        // global commands are kept for the BackTo check at the end.
        app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name).setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                globalCommands += commands
                navigator.applyCommands(commands)
            }
        })

        val router = app.appScope.getInstance(FragmentRouter::class.java)
        // The routing call runs inside a coroutine on the main dispatcher; the scope is cancelled
        // once the checks are done, so nothing launched here lives past this test.
        val routing = CoroutineScope(Dispatchers.Main)
        routing.launch {
            // Duration(65_000L) is 65 000 ms, that is 65 seconds, which the timer shows as one
            // minute and five seconds, "01:05".
            router.navigateToGameEndFromSketchColoring(
                SketchColoringWellDoneTest.item(1001), TabsSource.GALLERY, GameSource.GALLERY, 1, 0, false, true,
                Duration(65_000L), false, false, SvgDifficulty.values().first(), Recommendations(null, null, null, null),
            )
        }
        // Only an added fragment that already has a view counts, so this returns null until the
        // game end is really shown, and close() returns null until then as well.
        fun gameEnd() = host.supportFragmentManager.fragments.filterIsInstance<GameEndFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        fun close() = gameEnd()?.view?.findViewById<View>(R.id.game_end_close)
        // The wait ends only once the close button exists and is enabled, so the reads and the
        // click below see a screen that can take them.
        idleMainUntil { close()?.isEnabled == true }
        // the finished picture and the play time
        val view = gameEnd()!!.requireView()
        // The native graphics mode on the class gives real bitmap pixels, so getPixel returns the
        // colour actually drawn rather than a blank value.
        val shown = (view.findViewById<ImageView>(R.id.game_end_image).drawable as BitmapDrawable).bitmap
        assertEquals(Color.RED, shown.getPixel(1, 1))
        assertEquals("01:05", view.findViewById<TextView>(R.id.game_end_timer).text.toString())

        close()!!.performClick()
        // The wait polls the recorded global commands; single() below then fails if the close sent
        // no BackTo or more than one.
        idleMainUntil { globalCommands.any { it is BackTo } }
        val back = globalCommands.filterIsInstance<BackTo>().single()
        assertEquals(TabsScreen.KEY.value, back.screen?.screenKey)
        // Cancelling the routing scope and removing both navigators keeps the holders from
        // pointing at this host in later tests.
        routing.cancel()
        app.appScope.getInstance(NavigatorHolder::class.java, SeldaZoLibgdxNavigation::class.java.name).removeNavigator()
        app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name).removeNavigator()
    }

    @Test
    fun playTimeShowsAsMinutesAndSecondsOrWithHours() {
        // 59 s stays under a minute, giving "00:59"; 65 s is 1 min 5 s, giving "01:05"; 3725 s is
        // 1 h 2 min 5 s, and the hour field then appears unpadded, giving "1:02:05".
        assertEquals("00:59", TimeOutSeconds(59).formatToTimer())
        assertEquals("01:05", TimeOutSeconds(65).formatToTimer())
        assertEquals("1:02:05", TimeOutSeconds(3725).formatToTimer())
    }
}
