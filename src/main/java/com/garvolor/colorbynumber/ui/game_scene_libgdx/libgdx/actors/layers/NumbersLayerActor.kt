/*
 * Places the palette number of every shape still to be painted as a label over the image, and on
 * each board update decides which labels to show, fade or drop. init builds one ShapeLabel per
 * zoom-level point of each shape and then calls resize. resize maps those points into layer
 * coordinates, sizes each label and files it into a SpatialIndex keyed by the zoom from which it
 * may appear. boardUpdated searches every index whose key is at most the current zoom for labels
 * inside the on-screen rectangle, then recolors and shows what it finds and hides labels that were
 * visible before but are no longer found. visibleLabels, shapeLabels and zoomLabelLayers are
 * shared across these calls, so init must run before boardUpdated, and showNumbers rebuilds the
 * index that hideNumbers clears.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.PointF
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.Size
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.IBoosterBucket
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.FontKey
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.numbers.GameBoardData
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.numbers.paintShapesCurrentColors
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.numbers.shapesBackground
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.minus
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.numbers.LabelState
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.numbers.PaintMode
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.BaseActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.numbers.SpatialIndex
import com.garvolor.common.ui.DisplayUtils
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.LabelActor
import javax.inject.Inject
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class NumbersLayerActor @Inject constructor(
    private val context: Context,
    private val gameDataProvider: IGameDataProvider,
    private val fontProvider: ISimpleFontProvider,
    private val glDrawEventsProducer: IGlDrawEventsProducer,
) : BaseActor("NumbersLayerActor"), IBoosterBucket {

    /**
     * Set by init from the image type; setColor ignores colors while it is null or USC.
     */
    private var paintMode: PaintMode? = null

    /**
     * Paddings in pixels: the large one caps a label's size in ShapeLabel.resize, the small one
     * sets the distance threshold for showing labels.
     */
    private val labelPaddingLarge = DisplayUtils.dpToPx(context, 22f)
    private val labelPaddingSmall = DisplayUtils.dpToPx(context, 14f)
    /**
     * Every label ever created, kept for resizing; shapeLabels holds only shapes not yet colored
     * and is the source for the spatial index.
     */
    private val labelList = mutableListOf<ShapeLabel>()
    private val shapeLabels = hashMapOf<ShapeId, List<ShapeLabel>>()
    /**
     * Maps a zoom floored to one decimal to the index of labels allowed to appear from that zoom
     * on; cleared and rebuilt by resize.
     */
    private val zoomLabelLayers: HashMap<Float, SpatialIndex> = hashMapOf()
    /**
     * Labels shown by the last boardUpdated; the next call hides those it does not find again.
     */
    private val visibleLabels = hashSetOf<ShapeLabel>()

    /**
     * Layer pixels per image pixel, set in resize and used to place labels.
     */
    private var scaleX = 1f
    private var scaleY = 1f
    private var imageSize = Size(0, 0)

    override fun init() {
    }

    fun init(gameData: GameData) {
        // font and paint mode depend on the image type
        val (fntFont, mode) = when (gameData.imageType.ordinal) {
            // Only ordinals 0 and 3 are supported; 1 and 2 fail with IllegalStateException, any
            // other value with NoWhenBranchMatchedException.
            0 -> {
                val fntFont = fontProvider.getFont(FontKey.SHAPE_NUMBERS_WHITE)
                fntFont to PaintMode.OIL
            }

            1 -> {
                throw IllegalStateException()
            }

            2 -> {
                throw IllegalStateException()
            }

            3 -> {
                val fntFont = fontProvider.getFont(FontKey.SHAPE_NUMBERS_OTHER)
                fntFont to PaintMode.USC
            }

            else -> throw NoWhenBranchMatchedException()
        }

        val style = LabelStyle(fntFont, null)
        paintMode = mode
        imageSize = gameData.shapeDrawingImage.size

        // One label per point per zoom level, and shapes with null zoomLevels get an empty list.
        // The text is the zero-based palette index plus one, so index 0 shows "1".
        gameData.shapeDrawingImage.paintShapesToPaint.forEach { shape ->
            val list = mutableListOf<ShapeLabel>()
            shape.zoomLevels?.forEach { zoomLevel ->
                zoomLevel.points.forEach {
                    val labelActor = ShapeLabel(
                        shape,
                        (shape.colorIndexInPalette.value + 1).toString(),
                        style,
                        shape.shapeId,
                        it.position,
                        zoomLevel.scale,
                        it.distance,
                    )
                    labelList.add(labelActor)
                    list.add(labelActor)
                }
            }
            shapeLabels[shape.shapeId] = list
        }
        // resize creates each LabelActor through ShapeLabel.resize and builds the zoom index, so
        // labels exist before the first boardUpdated.
        resize()
    }

    fun boardUpdated(
        isLayersVisible: Boolean,
        selectedShapes: Set<ShapeId>,
        paintingShapesWithHalfRemainingTime: Map<ShapeId, Float>,
        boardScaled: Boolean,
        gameData: GameBoardData,
        width: Float,
        height: Float,
        onNumbersDrawn: ((GameBoardData) -> Unit)? = null,
    ) {
        // When the layer is hidden, onNumbersDrawn is invoked at once; when it is visible, the
        // call is deferred into a GL draw event.
        isVisible = isLayersVisible
        if (isLayersVisible) {
            glDrawEventsProducer.sendEvent {
                onNumbersDrawn?.invoke(gameData)
            }
            val gameDataImageSize = imageSize
            // Algebraically the factors cancel, so maxVisibleDistance is labelPaddingSmall / 1.5
            // (42 px padding gives 28). zoom is the displayed board width over the image width,
            // e.g. 2000 / 1000 = 2.
            val basePadding = labelPaddingSmall / this.width
            val widthRatio = this.width / width
            val zoom = width / gameDataImageSize.width
            val zoomMultiplier = gameDataImageSize.width * zoom
            val maxVisibleDistance = (zoomMultiplier * widthRatio * basePadding) / 1.5f

            // Corners of the grandparent actor converted into this layer's coordinates give the
            // visible area, so parent and grandparent must be set; axisRect is built top-first
            // like the index rectangles in resize.
            var bottomLeft = parent.parent.localToActorCoordinates(this, Vector2(0f, 0f))
            var bottomRight =
                parent.parent.localToActorCoordinates(this, Vector2(parent.parent.width, parent.parent.height))
            val axisSize = bottomRight - bottomLeft
            val axisRect = RectF(bottomLeft.x, axisSize.y + bottomLeft.y, axisSize.x + bottomLeft.x, bottomLeft.y)

            // Starts as every previously visible label, and each label found in the viewport is
            // removed from it; what remains has left the view or the allowed zoom and is hidden
            // below.
            val arr = hashSetOf<ShapeLabel>().let { hiddenLabels ->
                hiddenLabels.addAll(visibleLabels)
                visibleLabels.clear()

                // Only layers keyed at or below the current zoom are searched; e.g. at zoom 1.45,
                // layers 1.0 and 1.4 are searched but not 1.5.
                zoomLabelLayers
                    .filter { it.key <= zoom }
                    .forEach {
                        val result = it.value.retrieve(axisRect)
                        result.asSequence().forEach {
                            val shapeLabel = it.data as ShapeLabel
                            val shape = shapeLabel.shape
                            hiddenLabels.remove(shapeLabel)
                            // A shape in selectedShapes counts as selected only while it is not
                            // properly colored.
                            val isSelected = selectedShapes.contains(shape.shapeId) &&
                                !shape.isProperlyColored(gameData.paintShapesCurrentColors)
                            // The label of a properly colored shape fades out after the shape's
                            // delay in paintingShapesWithHalfRemainingTime (0 if absent) and then
                            // removes its actor. Dropping the shape from shapeLabels keeps the
                            // next resize from indexing it again.
                            if (!isSelected && shape.isProperlyColored(gameData.paintShapesCurrentColors)) {
                                val shapeHalfTimeRemaining = paintingShapesWithHalfRemainingTime[shape.shapeId]
                                shapeLabel.hideByColored(
                                    delay = shapeHalfTimeRemaining ?: 0f,
                                    onFinish = { shapeLabel.removeLabels() },
                                )
                                shapeLabels.remove(shape.shapeId)
                                return@forEach
                            }
                            if (isSelected) {
                                // Selected labels turn gray on gray backgrounds and white on the
                                // others, and unselected labels stay white; setColor applies this
                                // only in OIL mode.
                                when(gameData.shapesBackground) {
                                    HighlightedShapesBackground.GrayWhiteChess,
                                    HighlightedShapesBackground.BlueWhiteChess,
                                    HighlightedShapesBackground.White,
                                    HighlightedShapesBackground.BlueWhiteChessOld,
                                    HighlightedShapesBackground.GreenWhiteChess,
                                    HighlightedShapesBackground.PinkWhiteChess,
                                    HighlightedShapesBackground.VioletWhiteChess -> shapeLabel.setColor(Color.WHITE.cpy())
                                    HighlightedShapesBackground.Gray,
                                    HighlightedShapesBackground.GrayWhiteChessOld -> shapeLabel.setColor(Color.GRAY.cpy())
                                }
                            } else {
                                shapeLabel.setColor(Color.WHITE.cpy())
                            }
                            // Exact threshold, since layer keys are floored: with
                            // maxVisibleDistance 28, this check passes from zoom 1.4 for distance
                            // 20 and from 0.7 for distance 40.
                            if (maxVisibleDistance / shapeLabel.distance <= zoom) {
                                visibleLabels.add(shapeLabel)
                                shapeLabel.show(boardScaled)
                            } else {
                                hiddenLabels.remove(shapeLabel)
                                shapeLabel.hide(boardScaled)
                            }
                        }
                    }

                hiddenLabels
            }
            // Labels are hidden with a fade only if boardScaled is true, otherwise at once.
            arr.forEach {
                it.hide(boardScaled)
            }
        } else {
            onNumbersDrawn?.invoke(gameData)
        }
    }

    override fun dispose() {
        clearChildren()
    }

    /**
     * With the index cleared, boardUpdated finds no labels until showNumbers or resize rebuilds
     * it.
     */
    fun hideNumbers() {
        zoomLabelLayers.clear()
        visibleLabels.forEach {
            it.hide(false)
        }
        isVisible = false
    }

    /**
     * Needs the layer size and the game data, since the scales, label sizes and index bounds all
     * derive from width, height and the image size.
     */
    override fun resize() {
        val gameData = gameDataProvider.gameData
        scaleX = width / gameData.shapeDrawingImage.size.width
        scaleY = height / gameData.shapeDrawingImage.size.height
        labelList.forEach(
            ShapeLabel::resize
        )

        // Same threshold as in boardUpdated; width / width is 1, so this also reduces to
        // labelPaddingSmall / 1.5.
        val basePadding = labelPaddingSmall / width
        val widthRatio = width / width
        val zoom = width / imageSize.width
        val zoomMultiplier = imageSize.width * zoom
        val maxVisibleDistance = (zoomMultiplier * widthRatio * basePadding) / 1.5f

        zoomLabelLayers.clear()
        shapeLabels.forEach { labelMap ->
            labelMap.value.forEach {
                // The layer key is the larger of the zoom needed for the label's distance and its
                // zoom level's scale, floored to one decimal. With threshold 28, distance 20 and
                // scale 1.0 give 1.4; distance 40 and scale 1.0 give 1.0.
                val layerZoom = max(maxVisibleDistance / it.distance, it.scale)
                val flooredZoomDown = floor(layerZoom * 10) / 10f
                val spatialIndex = zoomLabelLayers.getOrPut(flooredZoomDown) {
                    // Each index covers the whole layer, with its top at height and its bottom at
                    // 0.
                    val rect = RectF(0f, height, width, 0f)
                    SpatialIndex(0, rect)
                }
                // The entry is the label's scaled box around labelX, labelY, as computed by
                // ShapeLabel.resize earlier in this call.
                spatialIndex.insert(
                    SpatialIndex.Entry(
                        RectF(
                            it.labelX - it.labelWidth / 2f,
                            it.labelY + it.labelHeight / 2f,
                            it.labelX + it.labelWidth / 2f,
                            it.labelY - it.labelHeight / 2f,
                        ),
                        it,
                    )
                )
            }
        }
    }

    /**
     * resize repopulates the index that hideNumbers cleared.
     */
    fun showNumbers() {
        isVisible = true
        resize()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * One number label at one point of one zoom level of a shape; position is in image pixels, and
     * the LabelActor is created lazily and moves through a LabelState machine.
     */
    private inner class ShapeLabel (
        val shape: IPaintShapeDrawingUnit.Shape,
        val text: String,
        val style: LabelStyle,
        val shapeId: ShapeId,
        val position: PointF,
        val scale: Float,
        val distance: Float,
    ) {

        var isLabelActive = true

        /**
         * Scaled label size, set by resize and used for the spatial index rectangle.
         */
        var labelWidth = 0f
        var labelHeight = 0f

        /**
         * INITIAL until first shown or hidden; no method moves a label out of HIDE_BY_COLORED.
         */
        var state: LabelState = LabelState.INITIAL
        /**
         * Last color passed to setColor, compared so that repeated equal colors are skipped.
         */
        private var color = Color.GRAY.cpy()

        /**
         * Created on first access; creation also sizes the label and keeps it hidden until show().
         */
        private val labelActor: Lazy<LabelActor> = lazy {
            createLabel(this@NumbersLayerActor)
        }

        fun getLabel(): LabelActor {
            return labelActor.value
        }

        fun getColor(): Color {
            return color
        }

        /**
         * Read from the actor, so reading these creates the label if it does not exist yet.
         */
        val labelX: Float
            get() = getLabel().x

        val labelY: Float
            get() = getLabel().y

        fun resize(labelActor: LabelActor) {
            if (isLabelActive) {
                // The label's larger side is scaled to the smaller of labelPaddingLarge and 1.5 ×
                // distance in layer pixels. E.g. labelSize 40 with padding 66 gives 1.65, while
                // distance 10 on a 1000 px image in a 2000 px layer gives 30 / 40 = 0.75, so the
                // scale is 0.75.
                val labelSize = max(labelActor.prefWidth, labelActor.prefHeight)
                val maxDimension = max(width, height)
                val labelPaddingPx = labelPaddingLarge / maxDimension
                val labelSizePx = labelSize / maxDimension

                val paddingPart = labelPaddingPx / labelSizePx
                val maxGameSizeDimension = max(imageSize.width, imageSize.height)
                val gamePaddingPx = distance * 1.5f / maxGameSizeDimension
                val screenSize = maxDimension
                val scalePart = screenSize * gamePaddingPx / labelSize

                val parSize = min(paddingPart, scalePart)

                labelActor.scaleX = parSize
                labelActor.scaleY = parSize
                // A 1 × 1 box is centered on the point, with the image y flipped against the layer
                // height.
                labelActor.setSize(1f, 1f)

                labelActor.setOrigin(
                    this@NumbersLayerActor.scaleX * position.x,
                    this@NumbersLayerActor.height - this@NumbersLayerActor.scaleY * position.y,
                )
                labelActor.setPosition(
                    this@NumbersLayerActor.scaleX * position.x - 0.5f,
                    this@NumbersLayerActor.height - this@NumbersLayerActor.scaleY * position.y - 0.5f,
                )

                labelWidth = labelActor.prefWidth * labelActor.scaleX
                labelHeight = labelActor.prefHeight * labelActor.scaleY
            }
        }

        fun resize() {
            if (isLabelActive) {
                resize(getLabel())
            }
        }

        private fun createLabel(container: NumbersLayerActor): LabelActor {
            val label = LabelActor(
                parent = container,
                initializeViewOnInit = isLabelActive,
                initBlock = {
                    label = text
                    style = this@ShapeLabel.style
                    color = Color.GRAY.cpy()
                    touchable = Touchable.disabled
                    init()
                }
            )

            // Sizing happens before the label is hidden, so labelWidth and labelHeight are valid
            // as soon as the actor exists.
            resize(label)
            label.isVisible = false

            return label
        }

        /**
         * Clearing actions first stops a pending fade-out from hiding the label after this
         * fade-in.
         */
        fun showAnimated() {
            val labelActor = getLabel()
            labelActor.clearActions()
            labelActor.color.a = 0f
            labelActor.isVisible = true
            labelActor.addAction(Actions.alpha(1f, 0.2f))
        }

        /**
         * After the delay and a 0.2 s fade, the actor becomes invisible and callback runs; a later
         * clearActions cancels the whole sequence, callback included.
         */
        private fun hideAnimated(
            delay: Float,
            callback: () -> Unit,
        ) {
            val labelActor: LabelActor = getLabel()
            labelActor.clearActions()
            labelActor.addAction(
                Actions.sequence(
                    Actions.delay(delay),
                    Actions.alpha(0f, 0.2f),
                    Actions.run {
                        getLabel().isVisible = false
                        callback()
                    }
                )
            )
        }

        /**
         * Only INITIAL and HIDE change anything, so a colored label never reappears.
         */
        fun show(isBoardTransformed: Boolean) {
            when (state) {
                LabelState.INITIAL -> {
                    showAnimated()
                    state = LabelState.VISIBLE
                }

                LabelState.HIDE -> {
                    // Fades in while the board is being transformed; otherwise the label appears
                    // at once at full alpha.
                    if (isBoardTransformed) {
                        showAnimated()
                    } else {
                        getLabel().clearActions()
                        getLabel().color.a = 1f
                        getLabel().isVisible = true
                    }
                    state = LabelState.VISIBLE
                }

                LabelState.HIDE_BY_COLORED -> {
                    return
                }

                LabelState.VISIBLE -> {
                }
            }
        }

        /**
         * Only a VISIBLE label touches its actor; INITIAL just becomes HIDE, because createLabel
         * already left the actor invisible.
         */
        fun hide(isBoardTransformed: Boolean) {
            state = when (state) {
                LabelState.INITIAL -> LabelState.HIDE
                LabelState.HIDE -> LabelState.HIDE
                LabelState.HIDE_BY_COLORED -> LabelState.HIDE_BY_COLORED
                LabelState.VISIBLE -> {
                    if (isBoardTransformed) {
                        hideAnimated(0f) {}
                    } else {
                        getLabel().clearActions()
                        getLabel().isVisible = false
                    }
                    LabelState.HIDE
                }
            }
        }

        /**
         * Only a VISIBLE label fades out and runs onFinish; in other states only the state
         * changes, so onFinish is not called and the actor is not removed.
         */
        fun hideByColored(delay: Float, onFinish: () -> Unit) {
            state = when (state) {
                LabelState.INITIAL -> LabelState.HIDE_BY_COLORED
                LabelState.HIDE -> LabelState.HIDE_BY_COLORED
                LabelState.HIDE_BY_COLORED -> LabelState.HIDE_BY_COLORED
                LabelState.VISIBLE -> {
                    hideAnimated(delay, onFinish)
                    LabelState.HIDE_BY_COLORED
                }
            }
        }

        fun removeLabels() {
            getLabel().remove()
        }

        /**
         * Only OIL mode recolors, and only RGB is copied, so the alpha used by fades stays intact.
         */
        fun setColor(value: Color) {
            when (paintMode) {
                PaintMode.USC -> {
                }

                PaintMode.OIL -> {
                    if (this.color != value) {
                        this.color = value
                        if (isLabelActive) {
                            getLabel().color.r = value.r
                            getLabel().color.g = value.g
                            getLabel().color.b = value.b
                        }
                    }
                }

                null -> {
                }
            }
        }
    }
}
