package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.Mesh
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.glutils.FrameBuffer
import com.badlogic.gdx.graphics.glutils.ShaderProgram
import com.badlogic.gdx.scenes.scene2d.Actor
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer

/**
 * One of the board's pictures drawn into its own offscreen image, redrawn only when
 * [isAllowedToInvalidate] says the new [LayerParams] change it: the layer's shapes ([LayerParams.meshes],
 * drawn in order with the layer's shader) are prepared on the render thread pool and drawn on the
 * GL thread; [draw] shows the last image drawn over the actor's bounds.
 * A background ("Bg") layer covers the whole picture at the board's texture size; see
 * [FrontLayerActor] for the visible part drawn at screen resolution.
 */
abstract class BaseLayerActor(
    private val context: Context,
    private val threadsPool: RenderThreadsPool,
    private val drawEventsProducer: IGlDrawEventsProducer,
) : Actor() {

    /**
     * A redraw request: the picture, the board's changes, the picture's base scale and the shapes'
     * meshes to draw in order.
     */
    class LayerParams(
        val imageId: ImageId?,
        val dynamicParams: BoardDrawParams,
        val baseImageScale: Float,
        val meshes: List<Mesh>,
    )

    /** What the layer's image shows now. */
    class DrawnJob(val id: Long, val dynamicParams: BoardDrawParams)

    private var frameBuffer: FrameBuffer? = null
    private var shaderProgram: ShaderProgram? = null
    private var nextJobId = 0L

    /** The last job drawn; null until the first draw. Read and written on the GL thread. */
    var drawnJob: DrawnJob? = null
        private set

    /** Whether [params] (with [drawnJob], null before the first draw) call for a redraw. */
    abstract fun isAllowedToInvalidate(jobDrawn: DrawnJob?, params: LayerParams): Boolean

    /** A static layer keeps its image while the board moves; the drawer sets this per game mode. */
    abstract fun isStatic(): Boolean

    abstract fun setStatic(isStatic: Boolean)

    /** The layer's shader; by default libGDX's sprite shader for premultiplied colours. */
    open fun createShaderProgram(withTexture: Boolean, withSizeUniform: Boolean): ShaderProgram =
        ShaderProgram(readAsset("shader/default.vert"), readAsset("shader/default_pma.frag"))

    /** Builds the layer's shader: [createShaderProgram] unless the layer has its own. */
    open fun createShader(clearShapesMode: Boolean, shapeColoringEffectEnabled: Boolean): ShaderProgram =
        createShaderProgram(withTexture = true, withSizeUniform = false)

    /** Sets a layer's own uniforms before the mesh [drawOrder] of [vertexCount] vertices is drawn. */
    open fun applyShaderUniforms(
        id: ImageId?,
        shaderProgram: ShaderProgram,
        drawOrder: Int,
        vertexCount: Int,
        baseImageScale: Float,
    ) = Unit

    /** Sets a layer's uniforms for the picture painted into the layer's image of [x] by [y] pixels. */
    open fun drawPaintedImage(imageId: ImageId?, shaderProgram: ShaderProgram, x: Int, y: Int, opacity: Float) = Unit

    /** Whether the layer has no animation left to draw for [params]. */
    open fun isIdle(params: BoardDrawParams): Boolean = true

    /**
     * Redraws the layer for [params] if [isAllowedToInvalidate] lets it: the job is queued on the
     * render thread pool, which hands the drawing to the GL thread; [onDrawn] runs there once the
     * image is drawn. Returns false (and [onDrawn] never runs) when the layer keeps its image.
     */
    fun invalidate(params: LayerParams, onDrawn: () -> Unit): Boolean {
        val compared = LayerParams(
            params.imageId,
            params.dynamicParams.comparedWith(drawnJob?.dynamicParams),
            params.baseImageScale,
            params.meshes,
        )
        if (!isAllowedToInvalidate(drawnJob, compared)) return false
        val jobId = ++nextJobId
        threadsPool.doJob {
            drawEventsProducer.sendEvent {
                drawLayer(compared)
                drawnJob = DrawnJob(jobId, compared.dynamicParams)
                onDrawn()
            }
        }
        return true
    }

    private fun drawLayer(params: LayerParams) {
        val imageWidth = width.toInt().coerceAtLeast(1)
        val imageHeight = height.toInt().coerceAtLeast(1)
        val buffer = frameBuffer?.takeIf { it.width == imageWidth && it.height == imageHeight }
            ?: FrameBuffer(Pixmap.Format.RGBA8888, imageWidth, imageHeight, false).also {
                frameBuffer?.dispose()
                frameBuffer = it
            }
        val shader = shaderProgram ?: createShader(clearShapesMode = false, shapeColoringEffectEnabled = true)
            .also { shaderProgram = it }
        buffer.begin()
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        shader.bind()
        drawPaintedImage(params.imageId, shader, imageWidth, imageHeight, color.a)
        params.meshes.forEachIndexed { drawOrder, mesh ->
            applyShaderUniforms(params.imageId, shader, drawOrder, mesh.numVertices, params.baseImageScale)
            mesh.render(shader, GL20.GL_TRIANGLES)
        }
        buffer.end()
    }

    /** Shows the last image drawn over the actor's bounds. */
    override fun draw(batch: Batch, parentAlpha: Float) {
        val texture = frameBuffer?.colorBufferTexture ?: return
        if (drawnJob == null) return
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha)
        // A frame buffer's rows run bottom-up, so v goes from 0 at the bottom to 1 at the top.
        batch.draw(texture, x, y, width, height, 0f, 0f, 1f, 1f)
    }

    /** Frees the layer's image and shader; the next draw builds them again. */
    open fun dispose() {
        frameBuffer?.dispose()
        frameBuffer = null
        shaderProgram?.dispose()
        shaderProgram = null
        drawnJob = null
    }

    /** The background chosen for highlighted shapes; a change redraws the layer on its next update. */
    var shapesBackground: HighlightedShapesBackground? = null
        private set

    fun updateShapesBackground(selectedBackground: HighlightedShapesBackground) {
        if (shapesBackground == selectedBackground) return
        shapesBackground = selectedBackground
        drawnJob = null
    }

    /** The board was resized: the layer's image is drawn again at the new size on its next update. */
    fun resize() {
        drawnJob = null
    }

    /** Whether the layer shows its image (or is hidden and has nothing to wait for). */
    fun isTextureVisibleOrDisabled(): Boolean = !isVisible || drawnJob != null

    protected fun readAsset(path: String): String =
        context.resources.assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
