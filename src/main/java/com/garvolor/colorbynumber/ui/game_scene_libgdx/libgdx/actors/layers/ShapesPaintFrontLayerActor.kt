/*
 * Drives the front layer that paints shapes. It decides when to redraw from the painting, awaiting
 * and selected shape sets, and passes the caller's drawing area to an injected
 * ShapesPaintShaderLogic, which also builds the shader. A provider and a temporary set of painting
 * shapes are pushed in from outside; within this class the temporary set is read only by the idle
 * check.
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

class ShapesPaintFrontLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer,
    private val shaderLogic: ShapesPaintShaderLogic,
) : FrontLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    private var temporaryPaintingShapes: Set<ShapeId>? = null

    override fun drawPaintedImage(
        imageId: ImageId,
        shaderProgram: ShaderProgram,
        x: Int,
        y: Int,
        pictureDrawingPos: CroppedRect,
        opacity: Float,
    ) {
        shaderLogic.applyShaderParams(
            imageId = imageId,
            parent = parent,
            shaderProgram = shaderProgram,
            textureWidth = x,
            textureHeight = y,
            pictureDrawingPos = pictureDrawingPos,
        )
    }

    /**
     * A redraw needs two things: a change in one of the three sets compared with what is drawn,
     * and something to show or erase. If currentlyDrawnParams is null, the safe calls yield null,
     * so the change test passes. For example, if every set is empty and the layer is already
     * empty, the result is false even when the drawn params differed.
     */
    override fun isAllowedToInvalidate(
        isCurrentEmptyState: Boolean,
        currentlyDrawnParams: BoardDrawParams?,
        nextParams: BoardDrawParams,
    ): Boolean =
        (nextParams.shapesPainting != currentlyDrawnParams?.shapesPainting ||
                nextParams.shapesPaintingAwait != currentlyDrawnParams?.shapesPaintingAwait ||
                nextParams.shapesSelected != currentlyDrawnParams?.shapesSelected) &&
                (
                        nextParams.shapesPainting.isNotEmpty() ||
                                nextParams.shapesPaintingAwait.isNotEmpty() ||
                                nextParams.shapesSelected.isNotEmpty() ||
                                !isCurrentEmptyState
                        )

    /**
     * The layer is idle when nothing is being painted and the temporary set is null or empty.
     */
    override fun isIdle(params: BoardDrawParams): Boolean =
        params.shapesPainting.isEmpty() && (temporaryPaintingShapes?.isEmpty() ?: true)

    /**
     * Only shapesPainting is compared here; changes to awaiting or selected shapes do not count.
     */
    override fun hasPaintingShapesChanged(prev: BoardDrawParams, params: BoardDrawParams): Boolean =
        prev.shapesPainting != params.shapesPainting

    override fun createShader(
        clearShapesMode: Boolean,
        shapeColoringEffectEnabled: Boolean,
    ): ShaderProgram = shaderLogic.createShader(clearShapesMode, shapeColoringEffectEnabled)

    fun setShapesPaintInfoProvider(provider: ShapesPaintInfoProvider) {
        shaderLogic.setShapesPaintInfoProvider(provider)
    }

    fun setTemporaryPaintingShapes(paintingShapes: Set<ShapeId>) {
        temporaryPaintingShapes = paintingShapes
    }

}
