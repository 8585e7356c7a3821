/*
 * Exercises the difficulty selector through a GameStartPopupLibgdxFragmentRouter built on the
 * running MainActivity's real FragmentRouter and popup interactor. Each test collects the router's
 * selected and closed flows in a main-dispatcher scope, then launches openDifficultySelection for
 * a picture whose difficulty map has the given keys. It waits for the popup fragment to reach
 * VisibleState, drives it by clicks, and reads both the view model's state and the list's centred
 * page. The collectors start before the popup opens, and the scope is cancelled after each test.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import android.os.Looper
import android.widget.TextView
import androidx.room.Room
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.VisibleState
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.FilePath
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.SvgPath
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragmentRouter
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxBinding
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.main.MainActivityNavigator
import java.lang.reflect.Proxy
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The game start popup's router opens the difficulty selector for a picture with several
 * difficulties; the popup lists them, and the one picked comes back on the router's
 * difficultySelectedFlow as the popup closes, and is preselected next time. Closing without a
 * choice comes back as closed.
 */
@RunWith(RobolectricTestRunner::class)
class DifficultySelectorPopupTest {

    /**
     * Shared by both tests; the collectors and routing calls launched here run on the main looper
     * only while the test idles it.
     */
    private val testScope = CoroutineScope(Dispatchers.Main)

    @After
    fun tearDown() {
        // Cancelling stops the collectors and any routing call still suspended when the test ends.
        testScope.cancel()
    }

    @Test
    fun pickedDifficultyReachesTheStartPopupAndClosesThePicker() {
        val (activity, router) = startApp()
        val selected = mutableListOf<SvgDifficulty>()
        val closed = mutableListOf<Unit>()
        // Both collectors start before the popup opens, so a value sent when it closes already has
        // a collector.
        testScope.launch { router.difficultySelectedFlow.collect { selected += it } }
        testScope.launch { router.difficultySelectionClosedFlow.collect { closed += it } }

        // The keys are given as Hard, Easy, Medium, and associateWith keeps that order; the list
        // below comes back as Easy, Medium, Hard, so the popup orders them itself.
        testScope.launch { router.openDifficultySelection(picture(SvgDifficulty.HARD, SvgDifficulty.EASY, SvgDifficulty.MEDIUM)) }
        val popup = awaitVisiblePopup(activity)

        // the picture's three difficulties, the middle one preselected and shown
        val list = popup.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.difficulty_selector_popup_list)
        val adapter = list.adapter as DifficultyAdapter
        assertEquals(listOf(SvgDifficulty.EASY, SvgDifficulty.MEDIUM, SvgDifficulty.HARD), adapter.currentList.map { it.difficulty })
        // Exactly one mode is selected; single() fails on none or on several.
        assertEquals(SvgDifficulty.MEDIUM, adapter.currentList.single { it.isSelected }.difficulty)
        // Normal is the name shown for MEDIUM on the page nearest the list's centre.
        assertEquals("Normal", shownName(list))

        // the right arrow moves on to Hard, play sends it
        popup.requireView().findViewById<android.view.View>(R.id.difficulty_selector_popup_image_arrow_right).performClick()
        // Waits for the view model state to change, because the click is handled through queued
        // work.
        idleMainUntil { selectedIn(popup) == SvgDifficulty.HARD }
        assertEquals(SvgDifficulty.HARD, selectedIn(popup))
        assertEquals("Hard", shownName(list))
        popup.requireView().findViewById<android.view.View>(R.id.difficulty_selector_popup_play).performClick()

        // Waits until the choice has reached the collector and the popup fragment is gone from the
        // activity.
        idleMainUntil { selected.isNotEmpty() && popupIn(activity) == null }
        assertEquals(listOf(SvgDifficulty.HARD), selected)
        // Picking a difficulty is not also reported as closed.
        assertEquals(emptyList<Unit>(), closed)
        assertNull(popupIn(activity))

        // the choice is kept: the next picture's picker starts on Hard
        testScope.launch { router.openDifficultySelection(picture(SvgDifficulty.EASY, SvgDifficulty.MEDIUM, SvgDifficulty.HARD)) }
        // awaitVisiblePopup waits for the second popup; the first one has already been removed.
        assertEquals(SvgDifficulty.HARD, selectedIn(awaitVisiblePopup(activity)))
    }

    @Test
    fun closingWithoutChoosingReportsClosedOnce() {
        val (activity, router) = startApp()
        val selected = mutableListOf<SvgDifficulty>()
        val closed = mutableListOf<Unit>()
        testScope.launch { router.difficultySelectedFlow.collect { selected += it } }
        testScope.launch { router.difficultySelectionClosedFlow.collect { closed += it } }

        // no Medium here: Hard is preselected, and only the picture's two are listed
        testScope.launch { router.openDifficultySelection(picture(SvgDifficulty.EASY, SvgDifficulty.HARD)) }
        val popup = awaitVisiblePopup(activity)
        val adapter = popup.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.difficulty_selector_popup_list).adapter as DifficultyAdapter
        assertEquals(listOf(SvgDifficulty.EASY, SvgDifficulty.HARD), adapter.currentList.map { it.difficulty })
        assertEquals(SvgDifficulty.HARD, selectedIn(popup))

        popup.requireView().findViewById<android.view.View>(R.id.difficulty_selector_popup_close).performClick()
        // a second back once closing is ignored
        popup.onBackPressed()
        idleMainUntil { closed.isNotEmpty() && popupIn(activity) == null }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) // let any late action arrive
        // The close click and the back press together produce exactly one closed value.
        assertEquals(1, closed.size)
        // Closing reports no difficulty.
        assertEquals(emptyList<SvgDifficulty>(), selected)
        assertNull(popupIn(activity))
    }

    /**
     * The listed interfaces, the popup binding included, get inert proxies and AppDatabase gets an
     * empty in-memory database; everything else comes from the app scope as installed.
     */
    private fun startApp(): Pair<MainActivity, GameStartPopupLibgdxFragmentRouter> {
        val app = RuntimeEnvironment.getApplication() as App
        app.appScope.installTestModules(Module().apply {
            listOf(
                IActivityStartupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IConstantsRepository::class.java, IAnalyticsInteractor::class.java, IImageRepository::class.java,
                IStatisticsLocalDataSource::class.java,
                IGameStartPopupLibgdxBinding::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Returns the activity's scope, named from the node name and the activity's hash code,
        // opening it if needed.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        // Added after setup() has resumed the activity, so the lifecycle replays the events up to
        // RESUMED to the navigator straight away.
        activity.lifecycle.addObserver(scope.getInstance(MainActivityNavigator::class.java))
        // The six inert() calls take their types from the constructor's parameters; any suspending
        // call on them never resumes.
        val router = GameStartPopupLibgdxFragmentRouter(
            app.appScope.getInstance(FragmentRouter::class.java), app.appScope.getInstance(IPopupInteractor::class.java),
            inert(), inert(), inert(), inert(), inert(), inert(),
        )
        return activity to router
    }

    /**
     * Looks only at fragments added directly to the activity, not at child fragments; returns null
     * once the popup is gone.
     */
    private fun popupIn(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<DifficultySelectorPopupFragment>().firstOrNull()

    private fun awaitVisiblePopup(activity: MainActivity): DifficultySelectorPopupFragment {
        // Waits until the popup exists, has a view and holds VisibleState; a popup that exists but
        // is not yet visible does not count.
        idleMainUntil { popupIn(activity)?.takeIf { it.view != null }?.viewModel?.state?.value is VisibleState }
        val popup = popupIn(activity)!!
        assertTrue(popup.viewModel.state.value is VisibleState)
        // The root view must also be VISIBLE, not just the state.
        assertEquals(android.view.View.VISIBLE, popup.requireView().visibility)
        return popup
    }

    /**
     * Null unless the state is VisibleState with exactly one selected mode.
     */
    private fun selectedIn(popup: DifficultySelectorPopupFragment) =
        (popup.viewModel.state.value as? VisibleState)?.difficultyModes?.singleOrNull { it.isSelected }?.difficulty

    /** The name on the list's page nearest the list's centre. */
    private fun shownName(list: androidx.recyclerview.widget.RecyclerView): String {
        // Picks the child whose horizontal centre is closest to the list's centre. With a list
        // 1080 px wide the centre is 540, so a child spanning 270 to 810 (distance 0) wins over
        // one spanning 810 to 1350 (distance 540). Each item view must itself be a TextView, and
        // the cast fails when no child is laid out.
        val manager = list.layoutManager as LinearLayoutManager
        val centre = list.width / 2
        return (0 until manager.childCount).map { manager.getChildAt(it)!! }
            .minByOrNull { Math.abs((it.left + it.right) / 2 - centre) }
            .let { (it as TextView).text.toString() }
    }

    /**
     * Builds picture 1001 with one SVG path per given difficulty, keyed in the order passed; every
     * other field has a fixed value.
     */
    private fun picture(vararg difficulties: SvgDifficulty) = SavedImage(
        id = ImageId(1001), imageType = ImageType.OIL, tags = emptyList(), analyticsGameId = null,
        randomizeSeed = RandomizeSeed.NotDefined, categoryId = null, categoryListIds = emptyList(), isValid = true,
        width = 0, height = 0, difficultySvgMap = difficulties.associateWith { SvgPath(FilePath("images/1001/$it.svg")) },
        created = Instant.EPOCH, isFavorite = false, favoriteUpdateTime = Instant.EPOCH, imageMode = ImageMode.FREE,
        shapesCount = 0, shapesCountSentToAnalytics = ColoredShapes(0), isPre20Image = false, isEmbeddedImage = false,
        isDownloaded = false, isNeedsToUpdatePreview = false, levelNumber = 0,
    )

    /**
     * Answers where it knows the member; a suspending member never resumes; else false / an empty
     * flow / Unit (as in GameStartPopupShowTest).
     */
    private inline fun <reified T> inert(): T = inert(T::class.java) as T

    /**
     * The Class-based form, used for the bindings whose types are known only as Class objects at
     * run time.
     */
    private fun inert(type: Class<*>): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            when {
                // Identity-based equals and hashCode keep each proxy equal only to itself.
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                // A suspending member receives its Continuation as the last argument. Returning
                // COROUTINE_SUSPENDED without ever resuming leaves the caller suspended until its
                // coroutine is cancelled. Because this check comes first, a suspending member
                // never gets false or a flow.
                args?.lastOrNull() is Continuation<*> -> COROUTINE_SUSPENDED
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                // SharedFlow is checked before Flow because a SharedFlow is also a Flow; each call
                // gets a fresh MutableSharedFlow that nothing emits to.
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}
