package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidGL20
import com.badlogic.gdx.backends.android.FragmentGraphics
import com.badlogic.gdx.backends.android.GameSurfaceView
import com.badlogic.gdx.backends.android.LibgdxLayoutForFragments
import com.badlogic.gdx.graphics.Mesh
import com.badlogic.gdx.graphics.VertexAttribute
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.scenes.scene2d.Group
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.GlDrawEventsProcessor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.Point2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The board's painting layer under the GL stand-in: with libGDX's app being the scene's layout (its
 * natives loaded) and its graphics the scene's, the layer's own rule decides when it redraws (the painting shapes appear,
 * stay, go), its shader logic sets the painting circles' uniforms, and its image is drawn by the
 * scene's sprite batch while shapes are painted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShapesPaintLayerDrawTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var graphics: FragmentGraphics
    private lateinit var pool: RenderThreadsPool

    @Before
    fun setUp() {
        // The scene's layout is libGDX's application (it loads libGDX's natives); GL is the stand-in.
        val layout = LibgdxLayoutForFragments(context)
        graphics = FragmentGraphics(layout, AndroidApplicationConfiguration(), FillResolutionStrategy())
        Gdx.app = layout
        Gdx.graphics = graphics
        Gdx.gl = AndroidGL20()
        Gdx.gl20 = Gdx.gl
        pool = RenderThreadsPool().apply { init() }
    }

    @After
    fun tearDown() {
        pool.dispose()
        (graphics.view as GameSurfaceView).onDestroyView()
        Gdx.app = null
        Gdx.graphics = null
        Gdx.gl = null
        Gdx.gl20 = null
    }

    private fun params(painting: Set<ShapeId>) = BoardDrawParams(
        shapesSelected = emptySet(),
        shapesPainting = painting,
        shapesPaintingAwait = emptySet(),
        shapesToHighlight = emptySet(),
        animateShapes = painting.isNotEmpty(),
        boardPosChanged = false,
        boardScaled = false,
        gameDataChanged = false,
    )

    @Test
    fun paintingLayerRedrawsWhilePaintingShapesChangeAndDrawsItsImage() {
        // The GL side of a draw runs at once, as on the render thread.
        val drawEvents = GlDrawEventsProcessor().apply { addEventListener { it() } }
        val shaderLogic = ShapesPaintShaderLogic(context)
        val layer = ShapesPaintFrontLayerActor(context, pool, drawEvents, shaderLogic)
        layer.setSize(64f, 64f)
        // On the board, as BoardActor holds its layers.
        Group().addActor(layer)
        shaderLogic.setShapesPaintInfoProvider(object : ShapesPaintInfoProvider {
            override val paintingShapesInfo = setOf(
                ShapePaintInfo(ShapeId(3), Point2(0.5f, 0.5f), 0.1f, floatArrayOf(1f, 1f, 1f), floatArrayOf(1f, 0f, 0f), true),
            )
        })
        val triangle = Mesh(true, 3, 0, VertexAttribute.Position()).apply {
            setVertices(floatArrayOf(0f, 0f, 0f, 64f, 0f, 0f, 0f, 64f, 0f))
        }
        val wholePicture = CroppedRect(0f, 1f, 1f, 0f)
        var drawn = 0

        // Nothing is painted and nothing drawn: the layer keeps its (empty) image.
        assertFalse(layer.invalidate(ImageId(1), params(emptySet()), wholePicture, 1f, listOf(triangle)) { drawn++ })

        // A shape starts painting: the layer draws it.
        assertTrue(layer.invalidate(ImageId(1), params(setOf(ShapeId(3))), wholePicture, 1f, listOf(triangle)) { drawn++ })
        assertEquals(1, drawn)
        assertEquals(setOf(ShapeId(3)), layer.currentlyDrawnParams!!.shapesPainting)
        val batch = SpriteBatch()
        batch.begin()
        layer.draw(batch, 1f)
        batch.end()
        assertEquals(1, batch.renderCalls)

        // The same shape still painting: nothing to redraw.
        assertFalse(layer.invalidate(ImageId(1), params(setOf(ShapeId(3))), wholePicture, 1f, listOf(triangle)) { drawn++ })

        // The painting is over: the layer redraws once to clear the shape.
        assertTrue(layer.invalidate(ImageId(1), params(emptySet()), wholePicture, 1f, emptyList()) { drawn++ })
        assertEquals(2, drawn)
        batch.begin()
        layer.draw(batch, 1f)
        batch.end()
        assertEquals(0, batch.renderCalls)

        layer.dispose()
        batch.dispose()
        triangle.dispose()
    }
}
