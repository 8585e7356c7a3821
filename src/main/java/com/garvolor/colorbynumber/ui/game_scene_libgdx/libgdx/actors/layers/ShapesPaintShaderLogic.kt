/*
 * Builds a libGDX shader program that paints circular shape regions. On each applyShaderParams
 * call it packs up to 110 shapes from the provider into flat float arrays and uploads them as
 * uniforms. createShader records the mode and loads one of two fragment shaders. That mode later
 * decides which uniforms are sent, so createShader must run before applyShaderParams. Shape
 * centers are mapped into the cropped picture rect by transformPoint, radii are scaled by that
 * rect's width, and the arrays are reused between calls.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.glutils.ShaderProgram
import com.badlogic.gdx.math.Vector2
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.Point2
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.width
import javax.inject.Inject
import com.badlogic.gdx.scenes.scene2d.Group

/**
 * Contains logic for setting up and managing shader params + creating shader.
 */
class ShapesPaintShaderLogic @Inject constructor(
    private val context: Context
) {

    /**
     * Stays null until setShapesPaintInfoProvider is called; until then applyShaderParams uploads
     * zero circles.
     */
    private var shapesPaintInfoProvider: ShapesPaintInfoProvider? = null

    /**
     * Written by createShader and read by applyShaderParams, so it follows the most recently
     * created shader and picks the uniform set that matches its fragment source.
     */
    private var clearShapesMode: Boolean = false

    private val maxShaderShapesAmount = SHADER_MAX_NUM_CIRCLES
    // Shape ids already reported as exceeding the shader limit
    private val reportedShapeIds = hashSetOf<ShapeId>()

    /**
     * Reused buffers sized for the shader limit: 2 floats per center, 1 per radius, 3 per color
     * and 1 per flag, e.g. 220 center floats. Entries past the current count keep old values but
     * are not uploaded.
     */
    private val circleCenters = FloatArray(2 * maxShaderShapesAmount){ 0f }
    private val circleRadii = FloatArray(maxShaderShapesAmount) { 0f }
    private val textureColors = FloatArray(3 * maxShaderShapesAmount) { 0f } // RGB for each
    private val drawColors = FloatArray(3 * maxShaderShapesAmount) { 0f } // RGB for each
    private val visibleFlags = FloatArray(maxShaderShapesAmount) { 0f }

    fun createShader(
        clearShapesMode: Boolean,
        shapeColoringEffectEnabled: Boolean,
    ): ShaderProgram {
        this.clearShapesMode = clearShapesMode
        // Vertex shader
        val vertexShader = context.resources.assets.open("shader/default.vert")
            .bufferedReader()
            .use { it.readText() }

        // Fragment shader
        val fragmentShader = if (clearShapesMode) {
            context.resources.assets.open("shader/shapes_paint_clear.frag")
                .bufferedReader()
                .use { it.readText() }
        } else {
            context.resources.assets.open("shader/shapes_paint.frag")
                .bufferedReader()
                .use { it.readText() }
        }

        return ShaderProgram(vertexShader, fragmentShader)
    }

    fun setShapesPaintInfoProvider(provider: ShapesPaintInfoProvider) {
        shapesPaintInfoProvider = provider
    }

    fun applyShaderParams(
        imageId: ImageId?,
        parent: Group,
        shaderProgram: ShaderProgram,
        textureWidth: Int,
        textureHeight: Int,
        pictureDrawingPos: CroppedRect
    ) {
        // A missing provider is treated as no shapes.
        val paintingShapesInfo = shapesPaintInfoProvider?.paintingShapesInfo ?: emptySet()

        val centersAmount = minOf(paintingShapesInfo.size, maxShaderShapesAmount)
        val radiusMultiplier = 1f / pictureDrawingPos.width()

        // Reports only when the current set holds an id not yet reported, so a repeated oversized
        // set logs once. For example, 120 shapes are logged on first sight, and again only if a
        // new id joins. The reported set only grows.
        if (paintingShapesInfo.size > maxShaderShapesAmount) {
            val paintedShapeIds = paintingShapesInfo.map { it.shapeId }
            if (!reportedShapeIds.containsAll(paintedShapeIds)) {
                reportedShapeIds += paintedShapeIds
                Logger.log("Too many painting shapes: ${paintingShapesInfo.size}")
                Logger.log("shapes: ${paintedShapeIds}")
                Logger.log("imageId: ${imageId}")
                Logger.nonFatal(Exception("Too many painting shapes"))
            }
        }

        // Only the first 110 elements in the set's iteration order are packed, and the rest are
        // not drawn by the shader. Index i writes floats 2i..2i+1 of centers, i of radii and
        // flags, and 3i..3i+2 of each color array.
        paintingShapesInfo.take(maxShaderShapesAmount).forEachIndexed { index, shapePaintInfo ->
            transformPoint(shapePaintInfo.point, pictureDrawingPos).let { shapeCenter ->
                // Set up input parameters
                circleCenters[index * 2] = shapeCenter.x // X-coordinate
                circleCenters[index * 2 + 1] = shapeCenter.y // Y-coordinate
                // Radii are scaled by 1 / width(): width 0.5 gives multiplier 2, so radius 0.1
                // becomes 0.2.
                circleRadii[index] = shapePaintInfo.radius * radiusMultiplier
                textureColors[index * 3 + 0] = shapePaintInfo.textureColor[0]
                textureColors[index * 3 + 1] = shapePaintInfo.textureColor[1]
                textureColors[index * 3 + 2] = shapePaintInfo.textureColor[2]

                drawColors[index * 3 + 0] = shapePaintInfo.drawColor[0]
                drawColors[index * 3 + 1] = shapePaintInfo.drawColor[1]
                drawColors[index * 3 + 2] = shapePaintInfo.drawColor[2]

                visibleFlags[index] = if (shapePaintInfo.isVisible) 1f else 0f
            }
        }

        val mulBy = 0.003f
        // Edge width shrinks as the parent is zoomed in: multiplier 2 and scaleX 4 give 2 × 0.003
        // / 4 = 0.0015.
        val edgeWidth = radiusMultiplier * mulBy / parent.scaleX

        shaderProgram.apply {
            setUniformi("u_numCircles", centersAmount)
            // Counts limit each upload to the filled front part of its array.
            setUniform2fv("u_centers", circleCenters, 0, centersAmount * 2)
            setUniform1fv("u_radii", circleRadii, 0, centersAmount)
            setUniformf("u_edgeWidth", edgeWidth)
            setUniform3fv("u_texture_colors", textureColors,  0, centersAmount * 3)
            // Draw colors go only to the normal shader, while texture size and visibility go only
            // to the clear shader, matching the fragment source chosen in createShader.
            if (!clearShapesMode) {
                setUniform3fv("u_draw_colors", drawColors,  0, centersAmount * 3)
            }
            setUniformf("u_colorTolerance", 0.05f)
            if (clearShapesMode) {
                setUniformf("u_textureSize", Vector2(textureWidth.toFloat(), textureHeight.toFloat()))
                setUniform1fv("u_visible", visibleFlags, 0, centersAmount)
            }

        }

        // The ?. skips the request while Gdx.graphics is unset; otherwise it asks libGDX to render
        // a frame, which matters when continuous rendering is off.
        Gdx.graphics?.requestRendering()
    }

    /**
     * Maps a point into coordinates relative to the cropped rect, first mirroring top and bottom
     * through 1 - v. Example: left 0.2, right 0.6, top 0.1 and bottom 0.5 give topGdx 0.9 and
     * bottomGdx 0.5. Point (0.4, 0.7) then becomes ((0.4 − 0.2)/0.4, (0.7 − 0.9)/(0.5 − 0.9)) =
     * (0.5, 0.5).
     */
    fun transformPoint(
        originalPoint: Point2,
        croppedRect: CroppedRect,
    ): Point2 {
        val leftGdx = croppedRect.left
        val rightGdx = croppedRect.right
        val topGdx = 1f - croppedRect.top
        val bottomGdx = 1f - croppedRect.bottom

        return Point2(
            x = (originalPoint.x - leftGdx) / (rightGdx - leftGdx),
            y = (originalPoint.y - topGdx) / (bottomGdx - topGdx),
        )
    }

    companion object {
        /**
         * Cap on circles uploaded per call; it also sizes every buffer.
         */
        private const val SHADER_MAX_NUM_CIRCLES = 110
    }

}
