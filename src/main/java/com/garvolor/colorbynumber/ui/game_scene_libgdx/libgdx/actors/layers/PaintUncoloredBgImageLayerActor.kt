/*
 * Supplies a background layer actor whose drawing is run by BaseLayerActor, adding a static flag,
 * a redraw rule and a tinting shader. The actor redraws only when game data changes. Its shader is
 * compiled from default.vert and default_pma_with_color_intensity.frag. Before each draw,
 * applyShaderUniforms sets u_discolor_intensity, worked out from the parent's current scaleX and
 * the base image scale.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.badlogic.gdx.graphics.glutils.ShaderProgram
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.inject.Inject
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.clamp

class PaintUncoloredBgImageLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer,
) : BaseLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    /**
     * Starts false and changes only through setStatic; isStatic reports whatever was last stored.
     */
    private var staticLayer: Boolean = false

    override fun isStatic(): Boolean = staticLayer

    override fun setStatic(isStatic: Boolean) {
        staticLayer = isStatic
    }

    /**
     * The drawn job is not consulted: redraw is allowed exactly when the dynamic params flag
     * changed game data, and any other change leaves the answer false.
     */
    override fun isAllowedToInvalidate(
        jobDrawn: DrawnJob?,
        params: LayerParams,
    ): Boolean = params.dynamicParams.gameDataChanged

    /**
     * Both flags are ignored, so every call reads the same two asset files and compiles a fresh
     * ShaderProgram. Each reader is closed by use after readText, and a missing asset makes
     * assets.open throw.
     */
    override fun createShaderProgram(withTexture: Boolean, withSizeUniform: Boolean): ShaderProgram {
        val shaderProgram = ShaderProgram(
            /* vertexShader = */ BufferedReader(
                InputStreamReader(
                    /* `in` = */
                    context.resources.assets.open("shader/default.vert"),
                    /* cs = */
                    Charsets.UTF_8,
                ),
                /* sz = */ 8192,
            )
                .use { it.readText() },

            /* fragmentShader = */
            BufferedReader(
                InputStreamReader(
                    /* `in` = */
                    context.resources.assets.open("shader/default_pma_with_color_intensity.frag"),
                    /* cs = */
                    Charsets.UTF_8,
                ),
                /* sz = */ 8192,
            ).use { it.readText() },
        )

        return shaderProgram

    }

    /**
     * Only baseImageScale and parent.scaleX feed the result; id, drawOrder and vertexCount do not
     * change the uniform.
     */
    override fun applyShaderUniforms(
        id: ImageId?,
        shaderProgram: ShaderProgram,
        drawOrder: Int,
        vertexCount: Int,
        baseImageScale: Float,
    ) {
        // Discolor intensity falls from 1 to 0 as the parent's scale grows past the fully discolored scale.
        val applyGrayColorDistSinceScale: Float = (20f - baseImageScale) / 10f

        val fullyDiscolorScale: Float = baseImageScale + applyGrayColorDistSinceScale

        val scaleLeft: Float = parent.scaleX - fullyDiscolorScale

        // The range is twice the distance, so intensity reaches 0 at fullyDiscolorScale plus two
        // distances.
        val isIntensityRange: Float = applyGrayColorDistSinceScale * 2f

        // Example: baseImageScale 10 gives distance 1, fully discolored scale 11 and range 2. Then
        // parent.scaleX 12 gives scaleLeft 1, ratio 0.5 and intensity 0.5. A scaleX of 11 or less
        // gives 1, and 13 or more gives 0.
        val intensity: Float = 1f - (scaleLeft / isIntensityRange).clamp(0f, 1f)

        shaderProgram.setUniformf(
            /* name = */
            "u_discolor_intensity",

            /* value = */
            intensity,
        )
    }
}
