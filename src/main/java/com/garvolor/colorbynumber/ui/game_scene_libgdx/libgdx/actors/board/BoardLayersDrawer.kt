package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Mesh
import com.badlogic.gdx.graphics.VertexAttribute
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.BaseLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.BoardDrawParams
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.FrontLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.height
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.width
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import java.util.concurrent.atomic.AtomicInteger

/**
 * One of the board's pictures: its background layer (the whole picture at the board's texture
 * size) and its front layer (the part on screen at screen resolution).
 */
class BoardLayer(
    val name: String,
    val bgLayer: BaseLayerActor,
    val frontLayer: FrontLayerActor,
)

/**
 * Hands each board update to the board's layers: each layer redraws its image if the update
 * changes it. A layer's image is one quad its shader fills from the picture; a layer whose shapes
 * are all gone (no selected, painting or highlighted shape for the layers that show only those)
 * draws nothing. Once every layer that redraws has drawn, the numbers are told the selected shapes
 * and, when they are done, the update's drawn and release callbacks run, in that order, on the GL
 * thread.
 */
class BoardLayersDrawer(
    private val glDrawEventsProducer: IGlDrawEventsProducer,
    private val objectsPool: ObjectsPool,
    private vararg val layers: BoardLayer,
) {

    private var quad: Mesh? = null

    fun update(
        gameData: GameDataGl,
        params: BoardDrawParams,
        boardSpaceBounds: CroppedRect,
        actorSpaceBounds: CroppedRect,
        onNumbersUpdate: (Set<ShapeId>, () -> Unit) -> Unit,
        onDrawn: () -> Unit,
        onReleased: () -> Unit,
    ) {
        val imageId = ImageId(gameData.shapeDrawingImage.id)
        val pictureWidth = gameData.size.width.toFloat()
        // Picture pixels per board unit: a 2000 px picture on a 1000 wide board gives 2.
        val baseImageScale = if (boardSpaceBounds.width() > 0f) pictureWidth / boardSpaceBounds.width() else 1f
        val visiblePart = visiblePart(boardSpaceBounds, actorSpaceBounds)

        // One count for this call itself, so the finish can't run before every layer is asked.
        val pending = AtomicInteger(1)
        val finish = {
            if (pending.decrementAndGet() == 0) {
                onNumbersUpdate(params.shapesSelected) {
                    onDrawn()
                    onReleased()
                }
            }
        }
        for (layer in layers) {
            val meshes = meshesOf(layer.name, params)
            pending.incrementAndGet()
            if (!layer.bgLayer.invalidate(
                    BaseLayerActor.LayerParams(imageId, params, baseImageScale, meshes),
                    finish,
                )
            ) {
                pending.decrementAndGet()
            }
            pending.incrementAndGet()
            if (!layer.frontLayer.invalidate(imageId, params, visiblePart, baseImageScale, meshes, finish)) {
                pending.decrementAndGet()
            }
        }
        // Without any layer redrawing, the finish runs on the GL thread as a draw would.
        glDrawEventsProducer.sendEvent { finish() }
    }

    /**
     * The fraction of the picture on screen (y up): the parent's bounds in the board's space over
     * the board's unscaled size, within 0..1.
     */
    private fun visiblePart(boardSpaceBounds: CroppedRect, actorSpaceBounds: CroppedRect): CroppedRect {
        val width = boardSpaceBounds.width()
        val height = boardSpaceBounds.height()
        if (width <= 0f || height <= 0f) return CroppedRect(0f, 1f, 1f, 0f)
        return CroppedRect(
            left = (actorSpaceBounds.left / width).coerceIn(0f, 1f),
            top = (actorSpaceBounds.top / height).coerceIn(0f, 1f),
            right = (actorSpaceBounds.right / width).coerceIn(0f, 1f),
            bottom = (actorSpaceBounds.bottom / height).coerceIn(0f, 1f),
        )
    }

    private fun meshesOf(layerName: String, params: BoardDrawParams): List<Mesh> {
        val hasShapes = when (layerName) {
            SHAPES_SELECTED -> params.shapesSelected.isNotEmpty()
            SHAPES_PAINT -> params.shapesPainting.isNotEmpty() || params.shapesPaintingAwait.isNotEmpty()
            SHAPES_HIGHLIGHT -> params.shapesToHighlight.isNotEmpty()
            else -> true
        }
        return if (hasShapes) listOf(quad()) else emptyList()
    }

    /** The layer's image as two triangles over clip space, texture v up. */
    private fun quad(): Mesh = quad ?: Mesh(
        true, 6, 0,
        VertexAttribute.Position(), VertexAttribute.ColorPacked(), VertexAttribute.TexCoords(0),
    ).also { mesh ->
        val white = Color.WHITE.toFloatBits()
        mesh.setVertices(
            floatArrayOf(
                -1f, -1f, 0f, white, 0f, 0f,
                1f, -1f, 0f, white, 1f, 0f,
                1f, 1f, 0f, white, 1f, 1f,
                -1f, -1f, 0f, white, 0f, 0f,
                1f, 1f, 0f, white, 1f, 1f,
                -1f, 1f, 0f, white, 0f, 1f,
            ),
        )
        quad = mesh
    }

    private companion object {
        const val SHAPES_SELECTED = "SHAPES_SELECTED"
        const val SHAPES_PAINT = "SHAPES_PAINT"
        const val SHAPES_HIGHLIGHT = "SHAPES_HIGHLIGHT"
    }
}
