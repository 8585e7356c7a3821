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
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect

/**
 * The part of a board picture visible on screen, drawn at screen resolution over the background
 * layer ([BaseLayerActor]) while the board is zoomed in: redrawn on the GL thread when
 * [isAllowedToInvalidate] says the new [BoardDrawParams] change it, for the picture's fraction
 * [CroppedRect] that is on screen; [draw] shows the last image drawn over the actor's bounds.
 */
abstract class FrontLayerActor(
    private val context: Context,
    private val threadsPool: RenderThreadsPool,
    private val drawEventsProducer: IGlDrawEventsProducer,
) : Actor() {

    private var frameBuffer: FrameBuffer? = null
    private var shaderProgram: ShaderProgram? = null

    /** The params of the image shown now; null until the first draw. GL thread only. */
    var currentlyDrawnParams: BoardDrawParams? = null
        private set

    /** True while the layer's image holds nothing (before the first draw or after an empty one). */
    var isCurrentEmptyState: Boolean = true
        private set

    /** Counts the painting animations: a new one starts when the painting shapes change. */
    private var jobId = 0L

    /** Whether [nextParams] call for a redraw, given what is drawn now. */
    abstract fun isAllowedToInvalidate(
        isCurrentEmptyState: Boolean,
        currentlyDrawnParams: BoardDrawParams?,
        nextParams: BoardDrawParams,
    ): Boolean

    /** The layer's shader; by default libGDX's sprite shader for premultiplied colours. */
    open fun buildShaderProgram(withTexture: Boolean, withSizeUniform: Boolean): ShaderProgram =
        ShaderProgram(readAsset("shader/default.vert"), readAsset("shader/default_pma.frag"))

    /** Builds the layer's shader: [buildShaderProgram] unless the layer has its own. */
    open fun createShader(clearShapesMode: Boolean, shapeColoringEffectEnabled: Boolean): ShaderProgram =
        buildShaderProgram(withTexture = true, withSizeUniform = false)

    /** Sets a layer's own uniforms before the mesh [drawOrder] of [vertexCount] vertices is drawn. */
    open fun setShaderUniforms(
        jobId: Long,
        shaderProgram: ShaderProgram,
        drawOrder: Int,
        vertexCount: Int,
        pictureDrawingPos: CroppedRect,
        baseImageScale: Float,
    ) = Unit

    /** Sets a layer's uniforms for the picture part [pictureDrawingPos] painted into the layer's image of [x] by [y] pixels. */
    open fun drawPaintedImage(
        imageId: ImageId,
        shaderProgram: ShaderProgram,
        x: Int,
        y: Int,
        pictureDrawingPos: CroppedRect,
        opacity: Float,
    ) = Unit

    /** Whether the layer has no animation left to draw for [params]. */
    open fun isIdle(params: BoardDrawParams): Boolean = true

    /** Whether a new painting animation starts between [prev] and [params]. */
    open fun hasPaintingShapesChanged(prev: BoardDrawParams, params: BoardDrawParams): Boolean = false

    /**
     * Redraws the visible part [pictureDrawingPos] of picture [imageId] for [params] if
     * [isAllowedToInvalidate] lets it, drawing [meshes] in order on the GL thread; [onDrawn] runs
     * there once drawn. Returns false (and [onDrawn] never runs) when the layer keeps its image.
     */
    fun invalidate(
        imageId: ImageId,
        params: BoardDrawParams,
        pictureDrawingPos: CroppedRect,
        baseImageScale: Float,
        meshes: List<Mesh>,
        onDrawn: () -> Unit,
    ): Boolean {
        val drawn = currentlyDrawnParams
        val next = params.comparedWith(drawn)
        if (!isAllowedToInvalidate(isCurrentEmptyState, drawn, next)) return false
        drawEventsProducer.sendEvent {
            if (drawn == null || hasPaintingShapesChanged(drawn, next)) jobId++
            drawLayer(imageId, pictureDrawingPos, baseImageScale, meshes)
            currentlyDrawnParams = next
            isCurrentEmptyState = meshes.isEmpty()
            onDrawn()
        }
        return true
    }

    private fun drawLayer(imageId: ImageId, pictureDrawingPos: CroppedRect, baseImageScale: Float, meshes: List<Mesh>) {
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
        drawPaintedImage(imageId, shader, imageWidth, imageHeight, pictureDrawingPos, color.a)
        meshes.forEachIndexed { drawOrder, mesh ->
            setShaderUniforms(jobId, shader, drawOrder, mesh.numVertices, pictureDrawingPos, baseImageScale)
            mesh.render(shader, GL20.GL_TRIANGLES)
        }
        buffer.end()
    }

    /** Shows the last image drawn over the actor's bounds. */
    override fun draw(batch: Batch, parentAlpha: Float) {
        val texture = frameBuffer?.colorBufferTexture ?: return
        if (isCurrentEmptyState) return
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
        currentlyDrawnParams = null
        isCurrentEmptyState = true
    }

    /** The background chosen for highlighted shapes; a change redraws the layer on its next update. */
    var shapesBackground: HighlightedShapesBackground? = null
        private set

    fun updateShapesBackground(selectedBackground: HighlightedShapesBackground) {
        if (shapesBackground == selectedBackground) return
        shapesBackground = selectedBackground
        currentlyDrawnParams = null
    }

    /** The board was resized: the visible part is drawn again at the new size on its next update. */
    fun resize() {
        currentlyDrawnParams = null
    }

    /** Whether the layer shows its image (or is hidden, or has nothing to show). */
    fun isTextureVisibleOrDisabled(): Boolean = !isVisible || currentlyDrawnParams != null

    protected fun readAsset(path: String): String =
        context.resources.assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
