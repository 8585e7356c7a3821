/*
 * Provides a front layer actor on top of FrontLayerActor that redraws when the board moves, when
 * it scales or when game data changes, and it tints its output through a discolor uniform.
 * buildShaderProgram compiles the same two asset shaders on every call. setShaderUniforms computes
 * u_discolor_intensity from the parent's scaleX and the base image scale, using the same formula
 * as the uncolored background layer.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.badlogic.gdx.graphics.glutils.ShaderProgram
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.inject.Inject
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.clamp

class PaintUncoloredFrontImageLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer,
) : FrontLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    /**
     * Neither the current empty state nor the params already drawn are read; only the flags of the
     * next params decide, and any one of the three being true is enough.
     */
    override fun isAllowedToInvalidate(
        isCurrentEmptyState: Boolean,
        currentlyDrawnParams: BoardDrawParams?,
        nextParams: BoardDrawParams,
    ): Boolean = nextParams.boardPosChanged ||
            nextParams.boardScaled ||
            nextParams.gameDataChanged


    /**
     * Both flags are ignored: each call reads default.vert and the color-intensity fragment shader
     * from assets, closes each reader via use, and returns a new ShaderProgram.
     */
    override fun buildShaderProgram(withTexture: Boolean, withSizeUniform: Boolean): ShaderProgram {

        val shaderProgram = ShaderProgram(
            /* vertexShader = */ BufferedReader(
                InputStreamReader(
                    /* `in` = */
                    context.resources.assets.open("shader/default.vert"),
                    /* cs = */
                    Charsets.UTF_8,
                ),
                /* sz = */ 8192,
            ).use { it.readText() },

            /* fragmentShader = */
            BufferedReader(
                InputStreamReader(
                    /* `in` = */
                    context.resources.assets.open("shader/default_pma_with_color_intensity.frag"),
                    /* cs = */
                    Charsets.UTF_8,
                ),
                /* sz = */ 8192,
            ).use { it.readText() }
        )

        return shaderProgram
    }

    /**
     * Of the arguments only baseImageScale affects the uniform; jobId, drawOrder, vertexCount and
     * pictureDrawingPos do not. The value also depends on parent.scaleX at call time.
     */
    override fun setShaderUniforms(
        jobId: Long,
        shaderProgram: ShaderProgram,
        drawOrder: Int,
        vertexCount: Int,
        pictureDrawingPos: CroppedRect,
        baseImageScale: Float,
    ) {
        // Discolor intensity falls from 1 to 0 as the parent's scale grows past the fully discolored scale.
        val applyGrayColorDistSinceScale: Float = (20f - baseImageScale) / 10f

        val fullyDiscolorScale: Float = baseImageScale + applyGrayColorDistSinceScale

        val scaleLeft: Float = parent.scaleX - fullyDiscolorScale

        // Intensity drops linearly over this range, starting at fullyDiscolorScale.
        val isIntensityRange: Float = applyGrayColorDistSinceScale * 2f

        // Example: baseImageScale 5 gives distance 1.5, fully discolored scale 6.5 and range 3.
        // Then parent.scaleX 8 gives scaleLeft 1.5, ratio 0.5 and intensity 0.5. A scaleX of 6.5
        // or less gives 1, and 9.5 or more gives 0.
        val intensity: Float = 1f - (scaleLeft / isIntensityRange).clamp(0f, 1f)

        shaderProgram.setUniformf(
            /* name = */ "u_discolor_intensity",
            /* value = */ intensity
        )
    }
}
