/*
 * Opens the game's pause popup from a started MainActivity and checks what it shows, with the app
 * scope's startup, splash, info, constants, analytics, image and statistics dependencies swapped
 * for reflective proxies that answer with neutral values and the database swapped for an in-memory
 * Room one. Those modules are installed before the activity is built, so the activity and its
 * scope are created against them. The activity scope's game-stack NavigatorHolder then gets a
 * FragmentNavigator over the activity's container, and AppNavigator opens the popup. The test
 * waits on the main looper with idleUntil for the popup's Ready state, checks its arguments and
 * buttons, then clicks close and waits for the fragment to go.
 */
package com.garvolor.colorbynumber.ui.game_pause_popup

import android.os.Looper
import android.view.View
import androidx.room.Room
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.ViewState
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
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
import com.garvolor.colorbynumber.domain.model.HintsUsedCount
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapCount
import com.garvolor.colorbynumber.domain.model.MisTapCount
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.ZoomCount
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.main.MainActivityNavigator
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE
import com.garvolor.common.time.Duration2
import com.garvolor.vbplugin.domain.core.apis.LevelNumber
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The pause popup opened from the game scene through the app's navigator, on the game stack's
 * navigator (set over the activity's container here, as the game scope's fragment sets it over
 * its own), shows for the paused game with its buttons; its close button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class GamePausePopupShowTest {

    /**
     * Each wait below only polls, so the asserts after it are what fail when a state is never
     * reached.
     */
    @Test
    fun popupOpensForTheGameAndCloseClosesIt() {
        val app = RuntimeEnvironment.getApplication() as App
        app.appScope.installTestModules(Module().apply {
            // Each listed type is bound to its own inert proxy; the unchecked cast is there
            // because bind takes a typed Class while the list holds Class<*>.
            listOf(
                IActivityStartupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IConstantsRepository::class.java, IAnalyticsInteractor::class.java, IImageRepository::class.java,
                IStatisticsLocalDataSource::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            // The Room builder is handed the ListsConverter instance, built on the default Json,
            // instead of creating the converter itself.
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The scope name joins the injector node's name with the activity's hashCode, so it has to
        // be built the same way to reach this activity's scope.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.lifecycle.addObserver(scope.getInstance(MainActivityNavigator::class.java))
        // Navigation commands for the game stack, named by SeldaZoLibgdxNavigation, go through
        // this navigator into the activity's fragment manager and its container view.
        scope.getInstance(NavigatorHolder::class.java, SeldaZoLibgdxNavigation::class.java.name).setNavigator(
            FragmentNavigator(
                activity, activity.supportFragmentManager, R.id.container,
                scope.getInstance(IScreenTrackerUi::class.java), scope.getInstance(IScreenNavigationHandler::class.java),
            )
        )
        val badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None)
        // Most fields get distinct values, so the equality check on the popup's stored state shows
        // the whole object was passed through unchanged.
        val gameInfo = CurrentGameInfo(
            ImageId(1001), GameMode.Regular, LevelNumber(4), HintsUsedCount(1), BucketsUsedCount(2), ColorChangedCount(3),
            ColoredShapes(10), ColoredShapes(4), CategoryId(7), listOf(CategoryId(7)), ImageMode.FREE, Difficulty(20),
            null, Duration2(65_000), LongTapCount(0), ZoomCount(5), MisTapCount(1), false, false, SvgDifficulty.DEFAULT,
            GameSource.GALLERY, PositionInCategory.None, badges,
        )
        // runBlocking makes the test thread wait until the open call returns before it starts
        // polling for the fragment.
        runBlocking {
            scope.getInstance(AppNavigator::class.java).openGamePausePopupFromGameScene(
                gameInfo, false, TabsSource.GALLERY, GameSource.GALLERY, false,
            )
        }

        // Only a fragment that is added and has a view counts, so this returns null both before
        // the popup is shown and after it is removed.
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<GamePausePopupFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        // The checks that follow run only once the popup's view model reports Ready.
        idleUntil { popup()?.viewModel?.viewState?.value is ViewState.Ready }

        val shown = popup()!!
        // The single-argument getParcelable is deprecated on newer Android APIs, so the warning is
        // suppressed.
        @Suppress("DEPRECATION")
        val state = shown.requireArguments().getParcelable<GamePausePopupFragmentState>(KEY_SCREEN_STATE)!!
        assertEquals(gameInfo, state.gameInfo)
        assertEquals(TabsSource.GALLERY, state.tabsSource)
        assertTrue(shown.requireView().findViewById<View>(R.id.close).isShown)
        assertTrue(shown.requireView().findViewById<View>(R.id.choose_another_picture).isShown)

        shown.requireView().findViewById<View>(R.id.close).performClick()
        idleUntil { popup() == null }
        // idleUntil can give up without failing, so this assert is what fails when the popup never
        // closes.
        assertNull(popup())
    }

    /**
     * Polls the condition and advances the main looper 100 ms between checks. For example, a state
     * reached after three advances is seen at the fourth check. It stops after 10 s of real time
     * without throwing.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Answers [answer] where it knows the member; a suspending member without an answer never
     * resumes; else false / an empty flow / Unit.
     */
    private fun inert(type: Class<*>, answer: (String) -> Any? = { null }): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            answer(m.name) ?: when {
                // equals, hashCode and toString fall back to identity, so each proxy equals only
                // itself.
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                // A trailing Continuation marks a suspend call. Returning COROUTINE_SUSPENDED
                // without ever resuming it leaves the caller suspended for good, and this check
                // runs before the return-type checks.
                args?.lastOrNull() is Continuation<*> -> COROUTINE_SUSPENDED
                // isPremium answers false whatever its declared return type, for example a boxed
                // Boolean.
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                // This check must come before the Flow check, because a SharedFlow is also a Flow
                // and emptyFlow is not a SharedFlow. Each call gets a new MutableSharedFlow that
                // nothing emits into.
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}
