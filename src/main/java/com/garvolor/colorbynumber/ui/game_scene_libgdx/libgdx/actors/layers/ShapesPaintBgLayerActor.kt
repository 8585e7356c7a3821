/*
 * Drives the background layer that paints shapes. It redraws when the painting, awaiting or
 * selected shape sets differ from the last drawn job, and it hands shader creation and per-draw
 * shader parameters to an injected ShapesPaintShaderLogic. A provider and a temporary set of
 * painting shapes are pushed in from outside; they feed the shader logic and the idle check.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect
import com.badlogic.gdx.graphics.glutils.ShaderProgram
import javax.inject.Inject

class ShapesPaintBgLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer,
    private val shaderLogic: ShapesPaintShaderLogic,
) : BaseLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    private var staticState: Boolean = false

    /**
     * Null until setTemporaryPaintingShapes is first called; isIdle treats null the same as an
     * empty set.
     */
    private var temporaryPaintingShapes: Set<ShapeId>? = null

    override fun drawPaintedImage(
        imageId: ImageId?,
        shaderProgram: ShaderProgram,
        x: Int,
        y: Int,
        opacity: Float,
    ) {
        // x and y become the texture size, and the drawing area is always the fixed CroppedRect
        // below. ShapesPaintFrontLayerActor instead passes its caller's area through.
        shaderLogic.applyShaderParams(
            imageId = imageId,
            parent = parent,
            shaderProgram = shaderProgram,
            textureWidth = x,
            textureHeight = y,
            pictureDrawingPos = CroppedRect(0f, 1f, 1f, 0f),
        )
    }

    override fun isAllowedToInvalidate(
        jobDrawn: DrawnJob?,
        params: LayerParams,
    ): Boolean {
        val paintedShapesRemained = params.dynamicParams.shapesPainting.isNotEmpty() ||
                params.dynamicParams.shapesPaintingAwait.isNotEmpty() ||
                params.dynamicParams.shapesSelected.isNotEmpty()
        // If nothing has been drawn yet, the layer redraws only when some set is non-empty. After
        // a draw, any difference in a set triggers a redraw, including a change back to empty:
        // with a drawn shapesSelected of {5} and a current one of {}, the result is true, so the
        // old selection gets cleared.
        return (jobDrawn == null && paintedShapesRemained) ||
                (jobDrawn != null && (
                        params.dynamicParams.shapesPainting != jobDrawn.dynamicParams.shapesPainting ||
                                params.dynamicParams.shapesPaintingAwait != jobDrawn.dynamicParams.shapesPaintingAwait ||
                                params.dynamicParams.shapesSelected != jobDrawn.dynamicParams.shapesSelected
                        ))
    }

    override fun createShader(
        clearShapesMode: Boolean,
        shapeColoringEffectEnabled: Boolean,
    ): ShaderProgram = shaderLogic.createShader(clearShapesMode, shapeColoringEffectEnabled)

    override fun isStatic(): Boolean = staticState

    override fun setStatic(isStatic: Boolean) {
        staticState = isStatic
    }

    override fun isIdle(params: BoardDrawParams): Boolean =
        params.shapesPainting.isEmpty() && (temporaryPaintingShapes?.isEmpty() ?: true)

    fun setShapesPaintInfoProvider(provider: ShapesPaintInfoProvider) {
        shaderLogic.setShapesPaintInfoProvider(provider)
    }

    fun setTemporaryPaintingShapes(paintingShapes: Set<ShapeId>) {
        temporaryPaintingShapes = paintingShapes
    }
}
