/*
 * Opens the game start popup in a real MainActivity through the app's navigator, with the
 * activity's startup dependencies replaced by reflective proxies from inert. showPopup installs
 * those bindings into the app scope before the activity is built. It then builds the activity,
 * attaches the activity's navigator to its lifecycle and asks the navigator to show the popup.
 * Each test then runs the main looper in 100 ms steps, for at most 10 s of wall time, until the
 * popup's view state or the no-connection dialog appears. The second test also holds the off-main
 * image lookup on a CountDownLatch until the main looper has run.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import android.os.Looper
import android.view.View
import androidx.room.Room
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.data.model.ImageArg
import com.garvolor.colorbynumber.data.model.ImageItem
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ViewState
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.dialogs.no_connection.NoConnectionDialog
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.main.MainActivityNavigator
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.time.Instant
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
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
 * A picture sent to the game start popup through the app's navigator opens the popup for that
 * picture: its loader is drawn from the picture's preview and the rect it was tapped in. The
 * picture's load is a test double here.
 */
@RunWith(RobolectricTestRunner::class)
class GameStartPopupShowTest {

    /**
     * Reads the popup's first view state and two of its views; nothing past the loader is awaited.
     */
    @Test
    fun popupOpensWithThePicturesLoader() {
        // The image repository and the popup binding are both inert here: suspending calls on them
        // never resume, and other calls return defaults.
        val (activity, item) = showPopup(1001, "images/1001/asset.svg") {
            listOf(IImageRepository::class.java, IGameStartPopupLibgdxBinding::class.java)
                .forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
        }

        // A function rather than a value, because the fragment is added asynchronously and must be
        // looked up again on each loop pass; it counts only once it is added and has a view.
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<GameStartPopupLibgdxFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        // Wall-clock deadline: if no view state arrives within 10 s, the loop stops and the
        // non-null assertion below throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (popup()?.viewModel?.viewState?.value == null && System.currentTimeMillis() < deadline) {
            // idleFor advances the paused main looper's clock by 100 ms and runs every task due by
            // then, including posted fragment transactions and coroutine resumptions.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }

        // The cast throws ClassCastException if the first state that arrived is not the loader
        // state.
        val loader = popup()!!.viewModel.viewState.value as ViewState.LoaderViewState
        assertEquals(item.previewUrl, loader.previewUrl)
        // The same rect given to showPopup, passed from ImageArg into the loader state unchanged.
        assertEquals(Rect(1, 2, 30, 40), loader.clickedRect)
        // The progress view is shown while the loader state is current.
        assertTrue(popup()!!.requireView().findViewById<View>(R.id.progress).visibility == View.VISIBLE)
        // The close button is already usable while the picture loads.
        assertTrue(popup()!!.requireView().findViewById<View>(R.id.close).isEnabled)
    }

    /** The picture's SVG cannot be fetched: the popup's load fails and the no-connection dialog (with retry) opens. */
    @Test
    fun aPictureWhoseSvgCannotBeFetchedOpensTheNoConnectionDialog() = ContentServer.start(0).use { server ->
        // picture 1004: its record is kept (in progress, so the popup does not set it up anew); the server has no SVG for it
        val record = SavedImage(
            ImageId(1004), ImageType.OIL, emptyList(), analyticsGameId = null, randomizeSeed = RandomizeSeed.NotDefined,
            categoryId = null, categoryListIds = emptyList(), isValid = false, width = 0, height = 0, difficultySvgMap = emptyMap(),
            created = Instant.EPOCH, isFavorite = false, favoriteUpdateTime = Instant.EPOCH, imageMode = ImageMode.FREE, shapesCount = 0,
            shapesCountSentToAnalytics = ColoredShapes(0), isPre20Image = false, isEmbeddedImage = false, isDownloaded = false,
            isNeedsToUpdatePreview = false, levelNumber = 0, inProgress = true,
        )
        // Count 1: the off-main getImage call waits on it, and the first loop pass below releases
        // it.
        val popupUp = CountDownLatch(1)
        // start(0) lets the server pick a free port, so the asset URL is built from its actual CDN
        // address; use closes the server when the test ends.
        val (activity, _) = showPopup(1004, server.cdnUrl() + "images/1004/asset.svg") {
            // the loader (off the main thread) gets the record once the popup is up, as a real fetch ends after it opens
            val images = inert(IImageRepository::class.java) { name ->
                record.takeIf { name.startsWith("getImage") }?.also { if (!Looper.getMainLooper().isCurrentThread) popupUp.await() }
            }
            // Members whose names start with getImage answer the record, and all others fall
            // through to inert's defaults. The wait happens only off the main thread, so a
            // getImage call made on the main looper returns at once. That keeps it from blocking
            // the looper that counts the latch down.
            bind(IImageRepository::class.java).toInstance(images as IImageRepository)
        }

        // Counts a dialog only once it is showing, not merely added to the fragment manager.
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<NoConnectionDialog>()
            .firstOrNull { it.dialog?.isShowing == true }
        val deadline = System.currentTimeMillis() + 10_000
        while (dialog() == null && System.currentTimeMillis() < deadline) {
            // Each pass runs 100 ms of main-looper work before the latch is released.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            // The first call releases the waiting loader; later calls leave the count at zero and
            // do nothing.
            popupUp.countDown()
        }

        assertTrue("the no-connection dialog opens over the popup", dialog() != null)
        // The retry view is looked up in the dialog's own window, not in the popup's view.
        assertEquals(View.VISIBLE, dialog()!!.requireDialog().findViewById<View>(R.id.retry).visibility)
    }

    /**
     * The launcher's activity with the app's start parts inert ([bindings] adds the picture's),
     * sent picture [id] (its SVG at [assetPath]) through the app's navigator, tapped in one rect.
     */
    private fun showPopup(id: Long, assetPath: String, bindings: Module.() -> Unit): Pair<MainActivity, ImageItem> {
        // The cast gives access to appScope and fails if the test application is not App.
        val app = RuntimeEnvironment.getApplication() as App
        // Installed before the activity is built, so everything the activity injects while
        // starting resolves to these bindings.
        app.appScope.installTestModules(Module().apply {
            // Seven startup-related types become inert: boolean members answer false, flows stay
            // empty or silent, and suspending calls never return.
            listOf(
                IActivityStartupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IConstantsRepository::class.java, IAnalyticsInteractor::class.java, IStatisticsLocalDataSource::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            // An in-memory Room database keeps tests off disk storage; the ListsConverter
            // instance, built with the default Json, is handed to Room directly.
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
            // The caller's bindings go into the same module after the common ones, so each test
            // adds what its popup needs.
            bindings()
        })
        // setup() moves the activity through create, start, postCreate and resume and makes it
        // visible before the popup is requested.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The scope name joins the activity node's name with this activity's hashCode, so the
        // lookup is tied to this one activity instance.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        // Added after setup(); a lifecycle observer added late still receives the events up to the
        // current resumed state, so the navigator attaches at once.
        activity.lifecycle.addObserver(scope.getInstance(MainActivityNavigator::class.java))
        // Only the id and asset path vary between tests; every other field is fixed at plain
        // defaults.
        val item = ImageItem(
            ImageId(id), ImageType.OIL, emptyList(), categoryListIds = emptyList(), gameMode = GameMode.Regular,
            shapesCountSentToAnalytics = ColoredShapes(0), contentPosition = ContentPosition.Other, isEmbeddedImage = false,
            positionInCategory = PositionInCategory.None, remoteAssetPath = RemoteAssetPath(assetPath),
            badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None),
        )
        // runBlocking lets the test thread call the navigator and wait for the call to return
        // before handing the activity back.
        runBlocking {
            scope.getInstance(AppNavigator::class.java).showGameStartPopup(
                ImageArg(item, Rect(1, 2, 30, 40)), false, TabsSource.GALLERY, GameSource.GALLERY, false,
                GameStartInterstitialPlacement.LevelStart,
            )
        }
        // The item is returned with the activity so a test can compare against values derived from
        // it, such as its preview URL.
        return activity to item
    }

    /**
     * Answers [answer] where it knows the member; a suspending member without an answer never
     * resumes; else false / an empty flow / Unit.
     */
    private fun inert(type: Class<*>, answer: (String) -> Any? = { null }): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            answer(m.name) ?: when {
                // Proxies carry no state, so equality is identity, and hashCode below stays
                // consistent with it.
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                // A suspending member gets its Continuation as its last argument; returning
                // COROUTINE_SUSPENDED without ever resuming it leaves the caller suspended
                // forever. A non-null answer wins before this branch and is returned as an
                // immediate result.
                args?.lastOrNull() is Continuation<*> -> COROUTINE_SUSPENDED
                // Primitive boolean returns are false; isPremium answers false whatever its
                // declared return type.
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                // SharedFlow is tested before Flow because it is also a Flow: a fresh
                // MutableSharedFlow never emits and never completes, whereas emptyFlow completes
                // at once.
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}
