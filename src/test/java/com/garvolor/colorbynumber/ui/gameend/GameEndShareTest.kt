/*
 * Checks the game end screen's share and save buttons inside a test host activity. Each test
 * starts GameEndHost and stores a finished picture with the SketchColoringWellDoneTest helpers.
 * openGameEnd then installs fakes, points both named navigator holders at one FragmentNavigator,
 * routes to the game end and waits until the share button is enabled. The checks then read started
 * activities, the content resolver or the media store inserts recorded by Robolectric.
 * closeNavigators detaches the navigator from both holders at the end of each test.
 */
package com.garvolor.colorbynumber.ui.gameend

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.forgetFileProviderRoots
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.InactiveMenuState
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.AlertDialogScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.dialogs.alert.AlertDialog
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.GameEndHost
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.SketchColoringWellDoneTest
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.fake
import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import com.garvolor.common.time.Duration
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

/**
 * The game end's share button: the finished picture, as the image repository stores it, goes out
 * through a chooser of ACTION_SEND targets as a content URI of the app's share provider, which
 * reads back the stored file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameEndShareTest {

    /**
     * Runs before each test, so every test starts with its share provider roots forgotten.
     */
    @Before
    fun freshShareRoots() = forgetFileProviderRoots()

    /** Drops the activities started so far, so the test reads only the ones its click starts. */
    private fun forgetStartedActivities(app: App) {
        // nextStartedActivity removes each intent as it returns it, so the loop empties the queue;
        // the body has nothing to do.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /**
     * Returns the game end's root view once the share button is enabled; the caller must call
     * closeNavigators afterwards.
     */
    private fun openGameEnd(app: App, host: GameEndHost, id: Long): View {
        // The long-tap menu proxy answers getMenuStateFlow with a state flow that holds
        // InactiveMenuState, and every other member with Unit.
        app.appScope.installTestModules(Module().apply {
            bind(IAsyncLayoutInflater::class.java).toInstance(fake())
            bind(IUnlockImageRewardedPopupManager::class.java).toInstance(fake())
            bind(IImageLongTapMenuInteractor::class.java).toInstance(
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IImageLongTapMenuInteractor::class.java)) { _, m, _ ->
                    if (m.name == "getMenuStateFlow") MutableStateFlow(InactiveMenuState) else Unit
                } as IImageLongTapMenuInteractor
            )
        })
        // Fragments are placed into the host's R.id.container.
        val navigator = FragmentNavigator(host, host.supportFragmentManager, R.id.container, fake(), fake())
        app.appScope.getInstance(NavigatorHolder::class.java, SeldaZoLibgdxNavigation::class.java.name).setNavigator(navigator)
        // Both named holders get the same navigator, so routing commands through either one draw
        // into the host.
        app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name).setNavigator(navigator)
        // Routing runs on the main dispatcher, so it advances only while the main looper is idled
        // below.
        val routing = CoroutineScope(Dispatchers.Main)
        routing.launch {
            // The picture is the helper's item for the given id; the run time is 65 000 ms and the
            // first SvgDifficulty value is used.
            app.appScope.getInstance(FragmentRouter::class.java).navigateToGameEndFromSketchColoring(
                SketchColoringWellDoneTest.item(id), TabsSource.GALLERY, GameSource.GALLERY, 1, 0, false, true,
                Duration(65_000L), false, false, SvgDifficulty.values().first(), Recommendations(null, null, null, null),
            )
        }
        fun gameEnd() = host.supportFragmentManager.fragments.filterIsInstance<GameEndFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        // Waits for an enabled share button, not just an added fragment, so a click made
        // afterwards is handled.
        idleMainUntil { gameEnd()?.view?.findViewById<View>(R.id.game_end_share)?.isEnabled == true }
        // The routing coroutine is cancelled once the screen is up, so it does not outlive this
        // helper.
        routing.cancel()
        return gameEnd()!!.requireView()
    }

    private fun closeNavigators(app: App) {
        app.appScope.getInstance(NavigatorHolder::class.java, SeldaZoLibgdxNavigation::class.java.name).removeNavigator()
        app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name).removeNavigator()
    }

    @Test
    fun shareSendsTheStoredFinishedPictureThroughTheShareProvider() {
        val (app, host) = GameEndHost.start()
        SketchColoringWellDoneTest.storeFinishedPicture(app, 1002)
        // the finished picture where the app itself stores it (the image repository's own folder)
        val png = ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(3, 3, android.graphics.Bitmap.Config.ARGB_8888)
                .apply { eraseColor(Color.BLUE) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val repository = app.appScope.getInstance(IImageRepository::class.java)
        // Saving and reading back run together so stored is the path the repository recorded for
        // this exact save.
        val stored = awaitIdling {
            repository.saveCompletedImage(ImageId(1002), png)
            repository.getImage(ImageId(1002))!!.completedPath!!.filePath.stringPath
        }

        val view = openGameEnd(app, host, 1002)
        // Clears activities started while opening the screen, so the first one read after the
        // click is the chooser.
        forgetStartedActivities(app)
        view.findViewById<View>(R.id.game_end_share).performClick()
        val started = shadowOf(app)
        var chooser: Intent? = null
        // Each pass pops at most one started activity and stops at the first non-null one.
        idleMainUntil { chooser = started.nextStartedActivity; chooser != null }

        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser carries the real send intent under EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The URI's authority is the package name followed by .share_provider.
        assertEquals("${app.packageName}.share_provider", uri.authority)
        // the provider hands out the very file the repository stored
        val read = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // Compared byte for byte with the stored file, not the original bytes, so the check covers
        // what the repository wrote.
        assertEquals(File(stored).readBytes().toList(), read.toList())
        // Pixel (1, 1) is the centre of the 3×3 image; decoding the lossless PNG must give exactly
        // blue.
        assertEquals(Color.BLUE, BitmapFactory.decodeByteArray(read, 0, read.size).getPixel(1, 1))
        // the chosen target is reported to the app's share receiver (API 35's chooser takes the
        // sender as its result sender)
        assertTrue(listOf(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER, "android.intent.extra.CHOOSER_RESULT_INTENT_SENDER")
            .any { chooser!!.hasExtra(it) })
        // Detaches the navigator so the next test's host starts with empty holders.
        closeNavigators(app)
    }

    @Test
    fun aPictureWithoutACompletedFileSharesNothing() {
        val (app, host) = GameEndHost.start()
        SketchColoringWellDoneTest.storeFinishedPicture(app, 1003)
        val repository = app.appScope.getInstance(IImageRepository::class.java)
        // The screen is opened first, while the completed file still exists, so the share button
        // is already enabled when the file is cleared.
        val view = openGameEnd(app, host, 1003)
        // the picture's colouring cleared meanwhile: no completed file any more
        awaitIdling { repository.clearDataForImage(ImageId(1003)) }
        // Precondition: the record exists but no longer has a completed path.
        assertNull(awaitIdling { repository.getImage(ImageId(1003)) }!!.completedPath)

        forgetStartedActivities(app)
        view.findViewById<View>(R.id.game_end_share).performClick()
        // Gives the click up to 1 s of wall time to start something.
        val until = System.currentTimeMillis() + 1_000
        // peekNextStartedActivity does not consume the intent, so the next line still sees
        // anything that was started.
        idleMainUntil { System.currentTimeMillis() > until || shadowOf(app).peekNextStartedActivity() != null }
        assertNull(shadowOf(app).nextStartedActivity)
        closeNavigators(app)
    }

    @Test
    fun saveExportsTheFinishedPictureToPictures() {
        val (app, host) = GameEndHost.start()
        SketchColoringWellDoneTest.storeFinishedPicture(app, 1004)
        val view = openGameEnd(app, host, 1004)
        // No activities are cleared here, because this test reads media store inserts rather than
        // started activities.
        view.findViewById<View>(R.id.game_end_save).performClick()

        // the picture goes into the media store's images under Pictures/<the app's folder>, then the saved alert opens
        fun alert() = (host.supportFragmentManager.findFragmentByTag(AlertDialogScreen.KEY.value) as? AlertDialog)
            ?.dialog as? androidx.appcompat.app.AlertDialog
        idleMainUntil { alert()?.isShowing == true }
        // single() fails if the click made no insert or more than one.
        val saved = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("Pictures/Color by Number", saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The display name is completed_ followed by the picture id and .png.
        assertEquals("completed_1004.png", saved.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        // The alert's message view shows the app's saved-image string.
        assertEquals(app.getString(R.string.view_completed_image_saved_message),
            alert()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        closeNavigators(app)
    }
}
