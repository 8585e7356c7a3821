package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.GameSurfaceView
import com.badlogic.gdx.backends.android.LibgdxLayoutForFragments
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentInteractor
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.platform.DeviceInfoTracker
import com.garvolor.common.platform.IAppInfoTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The scene fragment's view start as LibgdxStateProcessor joins it: the libGDX layout in a
 * fragment's view starts its GL view with the scene as listener (libGDX's globals point at it, the
 * surface view sits under the scene's positions layout), the positions layout is handed to the
 * screen info, and the scene hears that its layout is ready; a banner of another height makes it
 * lay out again; the view's end stops the GL view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibgdxStateProcessorViewTest {

    /** A host for the scene's fragment (the libGDX layout needs an AppCompat activity). */
    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        }
    }

    /** A fragment whose view is the libGDX layout, started and stopped as the scene's fragment does. */
    class SceneHostFragment : Fragment() {
        var processor: LibgdxStateProcessor? = null
        val bannerHeight = MutableLiveData(0)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            LibgdxLayoutForFragments(requireContext())

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            processor!!.onViewCreated(viewLifecycleOwner, view as LibgdxLayoutForFragments, bannerHeight)
        }

        override fun onDestroyView() {
            super.onDestroyView()
            processor!!.onDestroyView()
        }
    }

    /** The scene as libGDX and the processor see it: what it was told, in order. */
    private class RecordingScene : ILibgdxScene {
        val calls = mutableListOf<String>()
        override fun init(onCreate: () -> Unit, onDispose: () -> Unit) { calls += "init" }
        override fun onGameDataReady() { calls += "gameDataReady" }
        override fun onLayoutReady() { calls += "layoutReady" }
        override fun onLayoutChanged() { calls += "layoutChanged" }
        override fun create() { calls += "create" }
        override fun resize(width: Int, height: Int) { calls += "resize" }
        override fun render() { calls += "render" }
        override fun pause() { calls += "pause" }
        override fun resume() { calls += "resume" }
        override fun dispose() { calls += "dispose" }
    }

    private inline fun <reified T> inert(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as T

    @After
    fun tearDown() {
        Gdx.app = null
        Gdx.graphics = null
        Gdx.files = null
        Gdx.input = null
    }

    @Test
    fun fragmentViewStartsTheGlViewWithTheSceneAndItsLayout() {
        val application = RuntimeEnvironment.getApplication()
        val scene = RecordingScene()
        val screenInfo = ScreenInfo(application, DeviceInfoTracker(application))
        val appInfoTracker = inert<IAppInfoTracker>()
        val processor = LibgdxStateProcessor(
            CommonDispatchers(),
            appInfoTracker,
            scene,
            GlDispatcher(appInfoTracker),
            screenInfo,
            inert<IGameSceneLibgdxFragmentInteractor>(),
        )
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = SceneHostFragment().also { it.processor = processor }
        activity.supportFragmentManager.beginTransaction().add(CONTAINER_ID, fragment).commitNow()
        val layout = fragment.requireView() as LibgdxLayoutForFragments

        idleMainUntil { Gdx.app === layout && "layoutReady" in scene.calls }

        // libGDX runs in the fragment's layout, the scene its listener.
        assertSame(layout, Gdx.app)
        assertSame(scene, layout.getApplicationListener())
        assertSame(layout.getGraphics(), Gdx.graphics)
        assertTrue(layout.getChildAt(0) is GameSurfaceView)
        // The scene's positions layout lies over the GL view and gives the screen info its boxes.
        val positions = layout.getChildAt(1)
        assertEquals(layout.width, positions.width)
        val board = positions.findViewById<View>(R.id.boardPos)
        val density = application.resources.displayMetrics.density
        // the board's box in the game scene's frame, above the palette's band
        assertEquals(layout.height - (128 + 64) * density, screenInfo.boardPos.top, 1f)
        assertEquals(8 * density, screenInfo.boardPos.left, 1f)
        assertEquals(board!!.width.toFloat(), screenInfo.boardPos.right - screenInfo.boardPos.left, 1f)
        assertEquals("init", scene.calls.first())

        // A banner of another height: the scene waits for its layout, which comes again.
        scene.calls.clear()
        fragment.bannerHeight.value = 150
        idleMainUntil { "layoutReady" in scene.calls }
        assertEquals(listOf("layoutChanged", "layoutReady"), scene.calls.distinct())

        // The fragment's view goes: libGDX's globals are cleared for the next scene.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        idleMainUntil { Gdx.app == null }
        assertNull(Gdx.app)
        assertNull(Gdx.graphics)
    }

    private companion object {
        const val CONTAINER_ID = 0x7f0f0001
    }
}
