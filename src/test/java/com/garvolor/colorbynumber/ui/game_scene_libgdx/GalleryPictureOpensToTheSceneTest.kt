package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import app.init.ViewIds
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbDataSource
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragment
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import toothpick.Toothpick

/**
 * From the app's start, with nothing replaced: the gallery's first picture tapped goes through its
 * start popup (the picture's record set up, its SVG fetched from the CDN and prepared) into its
 * game scope, which takes the prepared game data and opens the colouring scene on it: the scene
 * has the picture's shapes, none coloured, and its record is stored.
 */
@OptIn(ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryPictureOpensToTheSceneTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }
    private var opened: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // the activity goes, and with it the game scene's GL view (the next scene's view waits for it)
        opened?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun tappedGalleryPictureOpensTheSceneWithItsGameData() {
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        opened = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val activity = opened!!.get()
        activity.awaitFirstScreen()

        fun FragmentManager.find(type: Class<out Fragment>): Fragment? = fragments.firstNotNullOfOrNull {
            it.takeIf { type.isInstance(it) && it.isAdded && it.view != null } ?: it.childFragmentManager.find(type)
        }
        activity.galleryCells().getValue(1001).findViewById<View>(ViewIds.cellView)!!.performClick()

        fun scene() = activity.supportFragmentManager.find(GameSceneLibgdxFragment::class.java) as GameSceneLibgdxFragment?
        idleMainUntil { scene()?.viewModel?.gameDataReady?.value != null }
        assertTrue("the scene has its game data", scene()?.viewModel?.gameDataReady?.value != null)

        // the game scope's provider holds the picture's game data: its shapes, none coloured yet
        val gameScope = activity.supportFragmentManager.find(SeldaZoLibgdxFragment::class.java)!!
        val data = Toothpick.openScope("${GameStartNode.GAME_SCOPE.name}_${gameScope.hashCode()}")
            .getInstance(IGameDataProviderDomain::class.java).gameDataPreview
        val shapes = data.shapeDrawingImage.paintShapesToPaint
        assertEquals(1001L, data.shapeDrawingImage.id)
        assertEquals(4, shapes.size)
        assertTrue(shapes.none { it.isProperlyColored(data.shapeDrawingImage.paintShapesCurrentColors) })
        // the popup set the picture's record up before its load
        val record = awaitIdling { app.appScope.getInstance(IImageDbDataSource::class.java).getImage(1001) }
        assertEquals(1001L, record.id.value)
    }
}
