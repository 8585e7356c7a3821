package com.garvolor.colorbynumber.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.badlogic.gdx.backends.android.LibgdxLayoutForFragments
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ViewState
import com.garvolor.colorbynumber.findShown
import com.garvolor.colorbynumber.gameStartsShown
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.ui.game_scene_libgdx.GameSceneLibgdxFragment
import com.garvolor.colorbynumber.navigation.screens.PremiumDialogScreen
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragment
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragmentState
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Deep links as a new user meets them: the app started from its launcher activity with the content
 * stand-in (whose store here has a second tab category, 12), then the VIEW intent Android hands the
 * running MainActivity (pause, new intent, resume), or the link starting the app on a fresh install.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkFromStartTest {
    private val dataDir = Files.createTempDirectory("links").also { dir ->
        ContentServer.defaultDataDir().toFile().copyRecursively(dir.toFile())
        val store = File(dir.toFile(), "api/store.json")
        store.writeText(store.readText().replace("{\"id\": \"3\",", "{\"id\": \"12\", \"name\": \"More\", \"type\": \"regular\", \"images\": [\"1002\", \"2201\"]},{\"id\": \"11\", \"name\": \"Other\", \"type\": \"regular\", \"images\": [\"2101\"]},{\"id\": \"3\",")
            .replace("\"images\": [\n", "\"images\": [\n" + listOf("2101", "2201").joinToString("") {
                "{\"id\": \"$it\", \"type\": \"OIL\", \"previewPath\": \"images/$it/preview.png\", \"mode\": \"free\", \"publishedAt\": \"2024-01-04\", \"assetPath\": \"images/$it/asset.svg\", \"tags\": []},\n"
            }))
        // the free pictures 2101 and 2201 of the categories 11 and 12: the first picture's files
        listOf("2101", "2201").forEach { File(dir.toFile(), "cdn/images/1001").copyRecursively(File(dir.toFile(), "cdn/images/$it")) }
    }
    private val server = ContentServer.start(0, dataDir).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    // what would end the app on a device: an exception no one catches, on any thread (but the one
    // Robolectric's media player, which knows no sound files, throws for the app's music)
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val opened = mutableListOf<ActivityController<MainActivity>>()
    private val uncaught = mutableListOf<Throwable>().also { list ->
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            if (e.stackTrace.none { it.className.endsWith("ShadowMediaPlayer") }) synchronized(list) { list += e }
        }
    }

    @After
    fun stop() {
        // the activities go, and with them a game scene's GL view (the next scene's view waits for it)
        opened.forEach { it.close() }
        // the earlier scene's hold that a test marks goes with it (only a holder's end releases the flag)
        readyState().value = false
        Thread.setDefaultUncaughtExceptionHandler(handler)
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
        dataDir.toFile().deleteRecursively()
    }

    private fun link(path: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("com.garvolor.colorbynumber.oilpainting://open/gallery/$path"))

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun MainActivity.gallery() = supportFragmentManager.all().filterIsInstance<GalleryFragment>().lastOrNull { it.isResumed }
    private fun MainActivity.popup() = supportFragmentManager.all().firstOrNull { it is GameStartPopupLibgdxFragment && it.view != null }

    /** The app started from the launcher until its gallery shows pictures, then sent [path]'s link. */
    private fun startThenOpen(path: String): ActivityController<MainActivity> {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup().also { opened += it }
        idleMainUntil { controller.get().gallery()?.viewModel?.getCategories()?.value?.isNotEmpty() == true }
        return controller.pause().newIntent(link(path)).resume()
    }

    private fun selectedCategory(activity: MainActivity) =
        activity.gallery()?.viewModel?.getSelectedCategory()?.value?.selectedCategoryId

    @Test
    fun aCategoryLinkOpensTheGalleryOnThatCategory() {
        val activity = startThenOpen("category=12").get()
        idleMainUntil { selectedCategory(activity) == 12L }
        assertEquals(12L, selectedCategory(activity))
    }

    @Test
    fun anUnpaidPremiumPictureLinkOffersThePremiumDialog() {
        val activity = startThenOpen("image=1003").get()
        idleMainUntil { activity.supportFragmentManager.findFragmentByTag(PremiumDialogScreen.KEY.value) != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(PremiumDialogScreen.KEY.value))
        assertNull(activity.popup())
    }

    @Test
    fun anUnknownPictureLinkOpensNothingAndTheAppGoesOn() {
        // the unknown picture's link, then a category's: the second is followed, nothing else opens
        val controller = startThenOpen("image=424242")
        val activity = controller.pause().newIntent(link("category=12")).resume().get()
        idleMainUntil { selectedCategory(activity) == 12L || uncaught.isNotEmpty() }
        assertEquals(listOf<Throwable>(), uncaught)
        assertEquals(12L, selectedCategory(activity))
        assertNull(activity.popup())
    }

    @Test
    fun aPictureLinkWhileTheLastPicturesSceneStartsOpensThePicture() {
        // a scene before still holds the GL view (as one of an earlier start left open does): the
        // next scene's GL view waits for it, so the picture's scene is still starting at the next link
        readyState().value = true
        val controller = startThenOpen("category=12")
        val activity = controller.get()
        val shown = activity.gameStartsShown { (it.requireArguments().getParcelable<GameStartPopupLibgdxFragmentState>(KEY_SCREEN_STATE)!!).imageArg.imageItem.imageId.value }
        controller.pause().newIntent(link("category=11")).resume()
        idleMainUntil { selectedCategory(activity) == 11L }
        // four backs as the popup awaits the game's opening (it ignores them there), given after its
        // own step to it, then the picture's scene starting
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f !is GameStartPopupLibgdxFragment || shown.size > 1) return
                f.viewModel.viewState.observe(f.viewLifecycleOwner) { if (it is ViewState.OpenGameViewState) v.post { repeat(4) { activity.onBackPressed() } } }
            }
        }, true)
        controller.pause().newIntent(link("image=2201")).resume()
        idleMainUntil { activity.supportFragmentManager.findShown(GameSceneLibgdxFragment::class.java) != null }
        controller.pause().newIntent(link("image=2101")).resume()
        idleMainUntil { shown.size == 2 || uncaught.isNotEmpty() }
        assertEquals(listOf<Throwable>(), uncaught)
        assertEquals(listOf(2201L, 2101L), shown)
    }

    @Suppress("UNCHECKED_CAST")
    private fun readyState() = LibgdxLayoutForFragments::class.java.getDeclaredField("readyState")
        .apply { isAccessible = true }.get(null) as MutableStateFlow<Boolean>

    @Test
    fun aPictureLinkStartingTheAppOpensThePicture() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("image=1001")).also { opened += it }
        // the popup as it shows (it may go on to the picture's game before a wait sees it)
        var popup: Fragment? = null
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is GameStartPopupLibgdxFragment) popup = f
            }
        }, true)
        controller.setup()
        idleMainUntil { popup != null || uncaught.isNotEmpty() }
        assertEquals(listOf<Throwable>(), uncaught)
        val state = popup!!.requireArguments().getParcelable<GameStartPopupLibgdxFragmentState>(KEY_SCREEN_STATE)!!
        assertEquals(1001L, state.imageArg.imageItem.imageId.value)
    }
}
