/*
 * Builds the coloring board as one scene2d actor out of paired background and front layer actors
 * plus a numbers layer, and turns game events into layer updates. Every event handler, whether
 * coloring, highlighting, moving or scaling the board, or changing the palette or background, ends
 * in updateShapes. That method swaps the locked game data snapshot held in currentState, registers
 * the shapes to animate with PaintingShapesHolder and asks BoardLayersDrawer to rebuild the
 * layers, with callbacks that carry numbers refreshes, redraw requests and lock releases. draw
 * then composes the layers itself in a fixed order each frame, and while a paint animation runs it
 * masks the selected shapes through an offscreen framebuffer. Two small state machines,
 * NumbersState and HighlightState, carry the numbers relayout and the highlight fade across
 * frames. init(sharedGlDrawProvider, onGameCompleted) adds the layers as children and must run
 * before resize and draw can show anything.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.localToParentCoordinates
import android.app.Application
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.BaseActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.getBounds
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.getTargetPositionWithoutScale
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.localToActorCoordinates
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.setBounds
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.setSize
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.BoardDrawParams
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.IBoosterBucket
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.glutils.FrameBuffer
import com.badlogic.gdx.math.Matrix4
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.BackBgImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.BackFrontImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.NumbersLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.OutlineBgImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.OutlineFrontImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintBackBgImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintBackFrontImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintColoredBgImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintColoredFrontImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintUncoloredBgImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintUncoloredFrontImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintWhiteBgImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintWhiteFrontImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesHighlightBgLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesHighlightFrontLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesPaintBgLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesPaintFrontLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesSelectedBgLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesSelectedFrontLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.effects.FadeEffect
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.effects.FadeFinish
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl as GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl as IGameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.Point2
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.centerX
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.centerY
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.height
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.translate
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.update
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.width
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.SharedGlDrawProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import javax.inject.Inject
import kotlin.math.min
import kotlin.math.sqrt
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction as PaletteActionColor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionNone
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.getSelectedColorIndex
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfo
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer

/**
 * Receives every layer actor it draws through injection. As IPaintingShapesListener, its
 * onPaintingShapesChanged callback is routed into the same updateShapes path as the other events.
 */
class BoardActor @Inject constructor(
    private val objectsPool: ObjectsPool,
    private val application: Application,
    private val screenInfo: IScreenInfo,
    private val textureProvider: ITextureProvider,
    private val backBgImageLayerActor: BackBgImageLayerActor,
    private val backFrontImageLayerActor: BackFrontImageLayerActor,
    private val paintBackBgImageLayerActor: PaintBackBgImageLayerActor,
    private val paintBackFrontImageLayerActor: PaintBackFrontImageLayerActor,
    private val paintColoredBgImageLayerActor: PaintColoredBgImageLayerActor,
    private val paintColoredFrontImageLayerActor: PaintColoredFrontImageLayerActor,
    private val paintWhiteBgImageLayerActor: PaintWhiteBgImageLayerActor,
    private val paintWhiteFrontImageLayerActor: PaintWhiteFrontImageLayerActor,
    private val shapesSelectedBgLayerActor: ShapesSelectedBgLayerActor,
    private val shapesSelectedFrontLayerActor: ShapesSelectedFrontLayerActor,
    private val paintUncoloredBgImageLayerActor: PaintUncoloredBgImageLayerActor,
    private val paintUncoloredFrontImageLayerActor: PaintUncoloredFrontImageLayerActor,
    private val outlineBgImageLayerActor: OutlineBgImageLayerActor,
    private val outlineFrontImageLayerActor: OutlineFrontImageLayerActor,
    private val shapesHighLightBgLayerActor: ShapesHighlightBgLayerActor,
    private val shapesHighLightFrontLayerActor: ShapesHighlightFrontLayerActor,
    private val shapesPaintBgLayerActor: ShapesPaintBgLayerActor,
    private val shapesPaintFrontLayerActor: ShapesPaintFrontLayerActor,
    private val numbersLayerActor: NumbersLayerActor,
    private val uiEventsProducer: IUiEventsProducer,
    private val glDrawEventsProducer: IGlDrawEventsProducer,
    private val gameDataProvider: IGameDataProvider,
) : BaseActor("BoardActor"),
    IBoosterBucket,
    IPaintingShapesListener {

    // The game data snapshot and palette action of the last update. updateShapes replaces it
    // inside a synchronized block and releases the previous snapshot's lock at the same moment.
    private var currentState: CurrentState? = null
    // Picks which of the two layer stacks draw renders; it starts false, so the second stack is
    // used until it is set.
    private var isPaintingTextureReady: Boolean = false
    // Set to true on the GL side through glDrawEventsProducer when a resize or move animation
    // starts while the board is away from its resting position.
    private var isBoardUpdating: Boolean = false
    // The first resize takes full bounds from screenInfo.boardPos, and later ones change only the
    // size so a user pan is kept. dispose clears it so the next resize places the board again.
    private var isResized: Boolean = false
    // Created in init() from the texture provider and null when the provider has no image. It is
    // drawn first in both stacks so every layer lies over it.
    private var backgroundImageActor: Image? = null
    internal var onGameCompleted: (() -> Unit)? = null
    // Offscreen buffer the size of the screen, used only for the painting mask pass in draw. It is
    // created lazily, recreated when the screen size changes and released in dispose.
    private var paintTexture: FrameBuffer? = null
    // -1 means unset. onPossibleRestore stores the board fraction found under the parent's center,
    // and resize applies a position correction only once both values are zero or more.
    private var scaleFactorX = -1f
    private var scaleFactorY = -1f

    // Tells the numbers layer what to do next frame. NumbersHidden ignores board changes.
    // BoardScaledState means a relayout is pending, which updateNumbersState repeats on each draw
    // until the textures are ready, then it settles in SelectedShapesState.
    private sealed class NumbersState {
        object NumbersHidden : NumbersState()
        object NumbersShown : NumbersState()
        class BoardScaledState(val boardScaled: Boolean, val selectedShapes: Set<ShapeId>) : NumbersState()
        class SelectedShapesState(val selectedShapes: Set<ShapeId>) : NumbersState()
    }

    // Numbers start hidden, and nothing reaches the numbers layer until setNumbersVisible(true)
    // moves the state out of NumbersHidden.
    private var numbersState: NumbersState = NumbersState.NumbersHidden

    // Highlight life cycle: Starting on prepare, Prepared once the layers have drawn that set,
    // Shown on started, Fading while tryToClearShapesToHighlight fades it out, and back to None
    // when the fade finishes. A new prepare restarts from Starting in any state.
    private sealed class HighlightState {
        object HighlightNone : HighlightState()
        class FadingHighlight(val shapes: Set<ShapeId>) : HighlightState()
        class ShownHighlight(val shapes: Set<ShapeId>) : HighlightState()
        class StartingHighlight(val shapes: Set<ShapeId>) : HighlightState()
        class PreparedHighlight(val shapes: Set<ShapeId>) : HighlightState()
    }

    private var highlightState: HighlightState = HighlightState.HighlightNone

    // Allocated once and reused each frame to save the batch matrices before the offscreen pass
    // and restore them after it.
    private val projectionBackup = Matrix4()
    private val transformBackup = Matrix4()

    // Reused rect for the unscaled numbers bounds computed in updateNumbersState, which avoids an
    // allocation on every frame.
    private val boardPosPoint = CroppedRect()
    private val screenPosRect = CroppedRect()

    // Tracks the shapes under a paint animation, the shapes waiting for a reveal and the per-shape
    // completion callbacks. It works with the same shapesPaint layers that draw gives the
    // temporary painting set to.
    private val paintingShapesHolder = PaintingShapesHolder(
        objectsPool,
        gameDataProvider,
        shapesPaintBgLayerActor,
        shapesPaintFrontLayerActor,
    )

    // Receives every board update and redraws the layer pairs; each name labels its Bg and Front
    // pair for the drawer.
    private val layersDrawer = BoardLayersDrawer(
        glDrawEventsProducer,
        objectsPool,
        BoardLayer("BACK", backBgImageLayerActor, backFrontImageLayerActor),
        BoardLayer("PAINT_UNCOLORED", paintUncoloredBgImageLayerActor, paintUncoloredFrontImageLayerActor),
        BoardLayer("OUTLINE", outlineBgImageLayerActor, outlineFrontImageLayerActor),
        BoardLayer("SHAPES_HIGHLIGHT", shapesHighLightBgLayerActor, shapesHighLightFrontLayerActor),
        BoardLayer("PAINT_BACK", paintBackBgImageLayerActor, paintBackFrontImageLayerActor),
        BoardLayer("PAINT_COLORED", paintColoredBgImageLayerActor, paintColoredFrontImageLayerActor),
        BoardLayer("PAINT_WHITE", paintWhiteBgImageLayerActor, paintWhiteFrontImageLayerActor),
        BoardLayer("SHAPES_SELECTED", shapesSelectedBgLayerActor, shapesSelectedFrontLayerActor),
        BoardLayer("SHAPES_PAINT", shapesPaintBgLayerActor, shapesPaintFrontLayerActor),
    )

    // Pairs a game data snapshot with the palette action it was drawn for. As a data class,
    // comparing two instances compares both fields.
    data class CurrentState(
        val gameData: GameData,
        val selectedPaletteAction: PaletteAction = PaletteActionNone,
    ) {
        // Selection flags are cached per shape in the game data and filled for all shapes on first request
        fun isShapeSelected(shapeId: ShapeId): Boolean {
            val selectedShapesArray = gameData.selectedShapes
            // A null entry means the flags have not been computed yet, and one miss fills them for
            // every shape to paint. An id outside paintShapesToPaint stays null, and the !!
            // below then throws.
            if (selectedShapesArray[shapeId.value] == null) {
                // Example: with selected color index 3, a shape whose colorIndexInPalette is 3 and
                // that is not yet properly colored gets true, while a shape of index 3 that is
                // already colored, or a shape of index 5, gets false. The flags are stored in
                // gameData.selectedShapes by shapeId.value.
                for (shape in gameData.paintShapesToPaint) {
                    selectedShapesArray[shape.shapeId.value] =
                        shape.colorIndexInPalette == selectedPaletteAction.getSelectedColorIndex() &&
                                !shape.isProperlyColored(gameData.paintShapesCurrentColors)
                }
            }
            return selectedShapesArray[shapeId.value]!!
        }

        override fun toString(): String {
            return "CurrentState(gameData=$gameData, selectedPaletteAction=$selectedPaletteAction)"
        }
    }

    // Stores the completion callback, asks for the first draw of the current game data, schedules
    // the numbers layer setup and adds all layers as children.
    fun init(
        sharedGlDrawProvider: SharedGlDrawProvider,
        onGameCompleted: () -> Unit,
    ) {
        this.onGameCompleted = onGameCompleted

        gameDataProvider.withGameData { sharedGlDrawProvider.requestDraw(it) }

        // The numbers layer gets its labels (the shapes' number positions) on the GL thread.
        gameDataProvider.gameData.shapeDrawingImage.awaitProcessImageNumbersResult(
            { Gdx.app?.postRunnable { numbersLayerActor.init(gameDataProvider.gameData) }; Gdx.graphics?.requestRendering() },
            { },
        )

        // Visual stacking is decided in draw, which renders the layers itself and does not call
        // the group's own child drawing. Being children lets their actions, such as the highlight
        // fades, advance when the board acts.
        addActor(backBgImageLayerActor)
        addActor(backFrontImageLayerActor)

        addActor(paintBackBgImageLayerActor)
        addActor(paintBackFrontImageLayerActor)

        addActor(paintUncoloredBgImageLayerActor)
        addActor(paintUncoloredFrontImageLayerActor)

        addActor(paintColoredBgImageLayerActor)
        addActor(paintColoredFrontImageLayerActor)

        addActor(paintWhiteBgImageLayerActor)
        addActor(paintWhiteFrontImageLayerActor)

        addActor(shapesSelectedBgLayerActor)
        addActor(shapesSelectedFrontLayerActor)

        addActor(shapesHighLightBgLayerActor)
        addActor(shapesHighLightFrontLayerActor)

        addActor(shapesPaintBgLayerActor)
        addActor(shapesPaintFrontLayerActor)

        addActor(outlineBgImageLayerActor)
        addActor(outlineFrontImageLayerActor)

        addActor(numbersLayerActor)
    }

    // The BaseActor init: sets up the numbers layer without game data and adds the optional
    // background image as the last child.
    override fun init() {
        numbersLayerActor.init()
        backgroundImageActor = textureProvider.getBgImage()?.let { Image(it) }
        backgroundImageActor?.let { addActor(it) }
    }

    // Releases every layer and the offscreen buffer. The reset of isResized makes the next resize
    // take full bounds from screenInfo again.
    override fun dispose() {
        backBgImageLayerActor.dispose()
        backFrontImageLayerActor.dispose()

        paintUncoloredBgImageLayerActor.dispose()
        paintUncoloredFrontImageLayerActor.dispose()

        paintColoredBgImageLayerActor.dispose()
        paintColoredFrontImageLayerActor.dispose()

        paintWhiteBgImageLayerActor.dispose()
        paintWhiteFrontImageLayerActor.dispose()

        shapesSelectedBgLayerActor.dispose()
        shapesSelectedFrontLayerActor.dispose()

        outlineBgImageLayerActor.dispose()
        outlineFrontImageLayerActor.dispose()

        numbersLayerActor.dispose()

        shapesHighLightBgLayerActor.dispose()
        shapesHighLightFrontLayerActor.dispose()

        shapesPaintBgLayerActor.dispose()
        shapesPaintFrontLayerActor.dispose()

        paintBackBgImageLayerActor.dispose()
        paintBackFrontImageLayerActor.dispose()

        // Clearing the reference makes draw build a new buffer the next time a mask pass needs
        // one.
        paintTexture?.dispose()
        paintTexture = null

        isResized = false
    }

    // Applies the board's own transform so each layer draws in board-local coordinates, and
    // resetTransform at the end must pair with it. Each frame renders one of two fixed stacks.
    override fun draw(batch: Batch, parentAlpha: Float) {
        // The cast throws if the stage hands over a Batch that is not a SpriteBatch.
        batch as SpriteBatch
        applyTransform(batch, computeTransform())
        // In this stack the uncolored and colored paint layers are skipped, and the white paint,
        // selected, highlight and outline layers are drawn. The other stack does the reverse for
        // those paint layers.
        if (isPaintingTextureReady) {
            backgroundImageActor?.draw(batch, parentAlpha)
            backBgImageLayerActor.draw(batch, parentAlpha)
            backFrontImageLayerActor.draw(batch, parentAlpha)
            paintBackBgImageLayerActor.draw(batch, parentAlpha)
            paintBackFrontImageLayerActor.draw(batch, parentAlpha)
            paintWhiteBgImageLayerActor.draw(batch, parentAlpha)
            paintWhiteFrontImageLayerActor.draw(batch, parentAlpha)

            // While paint animations run, the painting shapes are not drawn to the screen
            // directly. They only shape the alpha mask through which the selected layers appear.
            if (paintingShapesHolder.hasSomethingToDraw()) {
                val paintingShapes = paintingShapesHolder.getPaintingShapes()
                shapesPaintBgLayerActor.setTemporaryPaintingShapes(paintingShapes)
                shapesPaintFrontLayerActor.setTemporaryPaintingShapes(paintingShapes)

                // The painting shapes write only alpha into an offscreen buffer, the selected shapes are then
                // blended with that alpha and the result is drawn over the screen
                val selectedLayers = listOf(shapesSelectedBgLayerActor, shapesSelectedFrontLayerActor)
                val maskLayers = listOf(shapesPaintBgLayerActor, shapesPaintFrontLayerActor)
                if (maskLayers.isNotEmpty() && selectedLayers.isNotEmpty()) {
                    val screenWidth = Gdx.graphics.width
                    val screenHeight = Gdx.graphics.height
                    val currentBuffer = paintTexture
                    // The buffer follows the screen size, so after a rotation from 1080x2400 to
                    // 2400x1080 the old buffer is disposed and a new one is made.
                    if (currentBuffer == null || currentBuffer.width != screenWidth ||
                        currentBuffer.height != screenHeight
                    ) {
                        paintTexture?.dispose()
                        val frameBuffer = FrameBuffer(Pixmap.Format.RGBA8888, screenWidth, screenHeight, false)
                        paintTexture = frameBuffer
                        // The buffer is later drawn 1:1 over the screen, so Nearest filtering
                        // copies pixels without blurring the mask edges.
                        frameBuffer.colorBufferTexture.setFilter(
                            Texture.TextureFilter.Nearest,
                            Texture.TextureFilter.Nearest,
                        )
                    }
                    // Flushes what is already batched so it reaches the screen before the render
                    // target switches to the buffer.
                    batch.flush()
                    val shader = batch.shader
                    projectionBackup.set(batch.projectionMatrix)
                    transformBackup.set(batch.transformMatrix)
                    paintTexture!!.begin()
                    // Clearing to transparent leaves alpha 0 wherever no painting shape is drawn,
                    // so selected pixels outside those shapes vanish in the second pass.
                    Gdx.gl.glClearColor(0f, 0f, 0f, 0f)
                    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
                    // The first pass writes alpha only. ONE, ZERO replaces the stored alpha with
                    // the shape's alpha, and a null shader makes the batch use its default shader.
                    Gdx.gl.glColorMask(false, false, false, true)
                    batch.setBlendFunction(GL20.GL_ONE, GL20.GL_ZERO)
                    batch.shader = null
                    for (layer in maskLayers) {
                        layer.draw(batch, parentAlpha)
                    }
                    batch.flush()
                    Gdx.gl.glColorMask(true, true, true, true)
                    // The second pass multiplies each selected pixel by the mask alpha stored in
                    // the first pass and overwrites the buffer. Example: mask alpha 0.5 and a
                    // selected pixel (1, 0, 0, 1) give (0.5, 0, 0, 0.5), which is premultiplied
                    // color.
                    batch.setBlendFunction(GL20.GL_DST_ALPHA, GL20.GL_ZERO)
                    batch.shader = shader
                    for (layer in selectedLayers) {
                        layer.draw(batch, parentAlpha)
                    }
                    batch.flush()
                    paintTexture!!.end()
                    // Restores the full-screen viewport and sets a pixel projection with an
                    // identity transform, so the buffer texture maps exactly onto screen pixels.
                    Gdx.gl.glViewport(0, 0, screenWidth, screenHeight)
                    batch.projectionMatrix.setToOrtho2D(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat())
                    batch.transformMatrix.idt()
                    batch.shader = null
                    // ONE, ONE_MINUS_SRC_ALPHA composites the premultiplied result of the second
                    // pass correctly over what is already on screen.
                    batch.setBlendFunction(GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA)
                    batch.draw(
                        paintTexture!!.colorBufferTexture,
                        0f,
                        0f,
                        screenWidth.toFloat(),
                        screenHeight.toFloat(),
                        0f,
                        0f,
                        1f,
                        1f,
                    )
                    batch.flush()
                    // Puts back the board projection, transform and shader so the highlight,
                    // outline and numbers layers draw in board space again.
                    batch.projectionMatrix.set(projectionBackup)
                    batch.transformMatrix.set(transformBackup)
                    batch.shader = shader
                }
            } else {
                // With no animation running, the paint layers get an empty temporary set so no
                // earlier set lingers, and the selected layers draw straight to the screen.
                shapesPaintBgLayerActor.setTemporaryPaintingShapes(emptySet())
                shapesPaintFrontLayerActor.setTemporaryPaintingShapes(emptySet())
                shapesSelectedBgLayerActor.draw(batch, parentAlpha)
                shapesSelectedFrontLayerActor.draw(batch, parentAlpha)
            }

            shapesHighLightBgLayerActor.draw(batch, parentAlpha)
            shapesHighLightFrontLayerActor.draw(batch, parentAlpha)

            outlineBgImageLayerActor.draw(batch, parentAlpha)
            outlineFrontImageLayerActor.draw(batch, parentAlpha)

            // Applies any pending numbers relayout before the numbers layer draws, so the relayout
            // shows in the same frame.
            updateNumbersState()
            numbersLayerActor.draw(batch, parentAlpha)
        } else {
            backgroundImageActor?.draw(batch, parentAlpha)
            backBgImageLayerActor.draw(batch, parentAlpha)
            backFrontImageLayerActor.draw(batch, parentAlpha)
            paintBackBgImageLayerActor.draw(batch, parentAlpha)
            paintBackFrontImageLayerActor.draw(batch, parentAlpha)

            paintUncoloredBgImageLayerActor.draw(batch, parentAlpha)
            paintUncoloredFrontImageLayerActor.draw(batch, parentAlpha)

            paintColoredBgImageLayerActor.draw(batch, parentAlpha)
            paintColoredFrontImageLayerActor.draw(batch, parentAlpha)

            shapesHighLightBgLayerActor.draw(batch, parentAlpha)
            shapesHighLightFrontLayerActor.draw(batch, parentAlpha)

            if (paintingShapesHolder.hasSomethingToDraw()) {
                val paintingShapes = paintingShapesHolder.getPaintingShapes()
                shapesPaintBgLayerActor.setTemporaryPaintingShapes(paintingShapes)
                shapesPaintFrontLayerActor.setTemporaryPaintingShapes(paintingShapes)
            } else {
                shapesPaintBgLayerActor.setTemporaryPaintingShapes(emptySet())
                shapesPaintFrontLayerActor.setTemporaryPaintingShapes(emptySet())
            }

            shapesPaintBgLayerActor.draw(batch, parentAlpha)
            shapesPaintFrontLayerActor.draw(batch, parentAlpha)

            updateNumbersState()
            numbersLayerActor.draw(batch, parentAlpha)
        }
        // Undoes applyTransform so the actors drawn after the board are not affected by its
        // transform.
        resetTransform(batch)
    }

    // Showing keeps a pending BoardScaledState or SelectedShapesState, or turns NumbersHidden into
    // NumbersShown; hiding drops any pending state. Example: NumbersHidden, then show, gives
    // NumbersShown, and the updateShapes call below turns that into BoardScaledState(false,
    // empty), which the next draw lays out.
    fun setNumbersVisible(isVisible: Boolean, selectedPaletteAction: PaletteAction) {
        numbersState = if (isVisible) {
            numbersLayerActor.showNumbers()
            when (val state = numbersState) {
                is NumbersState.BoardScaledState -> state
                is NumbersState.SelectedShapesState -> state
                NumbersState.NumbersHidden -> NumbersState.NumbersShown
                NumbersState.NumbersShown -> numbersState
            }
        } else {
            numbersLayerActor.hideNumbers()
            NumbersState.NumbersHidden
        }
        updateShapes(
            gameData = gameDataProvider.gameDataGl,
            isNumbersVisibilityChanged = true,
            selectedPaletteAction = selectedPaletteAction,
        )
    }

    // Drops a shown highlight, then redraws as if colors, position and scale had all changed, so
    // every layer is rebuilt for the new size.
    fun onResized(gameData: GameData, selectedPaletteAction: PaletteAction) {
        tryToClearShapesToHighlight()
        updateShapes(
            gameData = gameData,
            selectedPaletteAction = selectedPaletteAction,
            isShapeColored = true,
            isBoardScaled = true,
            isBoardPosChanged = true,
        )
    }

    // Records which fraction of the board lies under the parent's center so resize can bring that
    // point back. Example: a 1000x1000 board whose parent center maps to local (250, 500) gives
    // factors 0.25 and 0.5. A board of zero size leaves the previous factors in place, -1 at the
    // start.
    fun onPossibleRestore() {
        val parentBounds = parent.getBounds()
        // Shifts the parent bounds to its own origin so their center is in the parent's local
        // coordinates before it is mapped onto the board.
        val parentLocalBounds = parentBounds.translate(-parentBounds.left, -parentBounds.bottom)
        val boardBounds = getBounds()
        val parentCenter = parent.localToActorCoordinates(
            this,
            Vector2(parentLocalBounds.centerX(), parentLocalBounds.centerY()),
        )
        if (boardBounds.width() > 0f && boardBounds.height() > 0f) {
            scaleFactorX = parentCenter.x / boardBounds.width()
            scaleFactorY = parentCenter.y / boardBounds.height()
        }
    }

    // Paints one shape and animates it from the click point. The drawn callback is wrapped because
    // the layer drawer hands back the drawn GameData, which this caller does not take.
    fun onShapeColored(
        gameData: GameData,
        shapeId: ShapeId,
        selectedPaletteAction: PaletteAction,
        boardClickPoint: Point2?,
        onGameDataDrawn: (() -> Unit)? = null,
        onShapeAnimationDone: ((Int) -> Unit)? = null,
    ) {
        tryToClearShapesToHighlight()
        updateShapes(
            gameData = gameData,
            boardClickPoint = boardClickPoint,
            shapesToPaint = listOf(shapeId),
            isShapeColored = true,
            animateShapes = true,
            selectedPaletteAction = selectedPaletteAction,
            onGameDataDrawnCallback = { onGameDataDrawn?.invoke() },
        )
        // Registered after updateShapes, by which point addShapesToPaint has already added the
        // shape to the holder.
        onShapeAnimationDone?.let {
            paintingShapesHolder.addOnShapeAnimationDone(shapeId = shapeId, callback = onShapeAnimationDone)
        }
    }

    // Colors several shapes at once; without a click point the holder receives a null click
    // percentage.
    fun onShapesColored(
        gameData: GameData,
        shapes: List<ShapeId>,
        colorValue: ColorIndex,
        colorCompleted: Boolean,
        selectedPaletteAction: PaletteAction,
        bucketUsed: Boolean,
        onGameDataDrawn: ((GameData) -> Unit)? = null,
    ) {
        tryToClearShapesToHighlight()
        updateShapes(
            gameData = gameData,
            shapesToPaint = shapes,
            isShapeColored = true,
            animateShapes = true,
            selectedPaletteAction = selectedPaletteAction,
            onGameDataDrawnCallback = { drawnGameData -> onGameDataDrawn?.invoke(drawnGameData) },
        )
    }

    // Every state moves to StartingHighlight with the new set. Any earlier highlight has its
    // actions cleared and its alpha zeroed, so an old fade cannot finish and reset the new state.
    fun onShapesToHighlightPrepare(gameData: GameData, shapes: Set<ShapeId>, selectedPaletteAction: PaletteAction) {
        highlightState = when (highlightState) {
            is HighlightState.HighlightNone ->
                HighlightState.StartingHighlight(shapes = shapes)
            is HighlightState.StartingHighlight -> {
                clearHighlightActions()
                HighlightState.StartingHighlight(shapes = shapes)
            }
            is HighlightState.PreparedHighlight -> {
                clearHighlightActions()
                HighlightState.StartingHighlight(shapes = shapes)
            }
            is HighlightState.ShownHighlight -> {
                clearHighlightActions()
                HighlightState.StartingHighlight(shapes = shapes)
            }
            is HighlightState.FadingHighlight -> {
                clearHighlightActions()
                HighlightState.StartingHighlight(shapes = shapes)
            }
        }
        updateShapes(
            gameData = gameData,
            isShapeColored = true,
            animateShapes = true,
            selectedPaletteAction = selectedPaletteAction,
            onGameDataDrawnCallback = {
                val state = highlightState
                if (state is HighlightState.StartingHighlight && state.shapes == shapes) {
                    highlightState = HighlightState.PreparedHighlight(shapes = shapes)
                }
            },
        )
    }

    // Only a Starting or Prepared state holding an equal set becomes ShownHighlight. A different
    // set, or any other state, is left as it is, and the layers are redrawn either way.
    fun onShapesToHighlightStarted(gameData: GameData, shapes: Set<ShapeId>, selectedPaletteAction: PaletteAction) {
        highlightState = when (val state = highlightState) {
            is HighlightState.HighlightNone -> highlightState
            is HighlightState.StartingHighlight -> {
                if (state.shapes == shapes) {
                    HighlightState.ShownHighlight(shapes = shapes)
                } else {
                    highlightState
                }
            }
            is HighlightState.PreparedHighlight -> {
                if (state.shapes == shapes) {
                    HighlightState.ShownHighlight(shapes = shapes)
                } else {
                    highlightState
                }
            }
            is HighlightState.ShownHighlight -> highlightState
            is HighlightState.FadingHighlight -> highlightState
        }
        updateShapes(
            gameData = gameData,
            selectedPaletteAction = selectedPaletteAction,
        )
    }

    // Drops a shown highlight and redraws with the colors marked as changed but the board position
    // and scale unchanged.
    fun onUpdateShapes(gameData: GameData, selectedPaletteAction: PaletteAction) {
        tryToClearShapesToHighlight()
        updateShapes(
            gameData = gameData,
            selectedPaletteAction = selectedPaletteAction,
            isShapeColored = true,
        )
    }

    // isSendActionStarted becomes isResizeAnimation, which together with the moved and scaled
    // flags lets updateShapes raise isBoardUpdating.
    fun onBoardPosAndScaleChanged(
        gameData: GameData,
        selectedPaletteAction: PaletteAction,
        isSendActionStarted: Boolean,
    ) {
        tryToClearShapesToHighlight()
        updateShapes(
            gameData = gameData,
            isBoardPosChanged = true,
            isBoardScaled = true,
            selectedPaletteAction = selectedPaletteAction,
            isResizeAnimation = isSendActionStarted,
        )
    }

    // Position-only variant; the layers are told that the board moved but not that it was scaled.
    fun onBoardPosChanged(
        gameData: GameData,
        selectedPaletteAction: PaletteAction,
        isSendActionStarted: Boolean,
    ) {
        tryToClearShapesToHighlight()
        updateShapes(
            gameData = gameData,
            isBoardPosChanged = true,
            selectedPaletteAction = selectedPaletteAction,
            isResizeAnimation = isSendActionStarted,
        )
    }

    // Scale-only variant; the numbers relayout keeps boardScaled true through BoardScaledState.
    fun onBoardScaled(
        gameData: GameData,
        selectedPaletteAction: PaletteAction,
        isSendActionStarted: Boolean,
    ) {
        tryToClearShapesToHighlight()
        updateShapes(
            gameData = gameData,
            isBoardScaled = true,
            selectedPaletteAction = selectedPaletteAction,
            isResizeAnimation = isSendActionStarted,
        )
    }

    // Asks for an extra frame only if the palette action is still the current one when the layers
    // finish; a newer selection made meanwhile skips that frame.
    fun onColorSelectedWithLongTap(gameData: GameData, selectedPaletteAction: PaletteActionColor) {
        tryToClearShapesToHighlight()
        updateShapes(
            gameData = gameData,
            selectedPaletteAction = selectedPaletteAction,
            isShapeColored = true,
            onGameDataDrawnCallback = {
                if (currentState?.selectedPaletteAction == selectedPaletteAction) {
                    Gdx.graphics?.requestRendering()
                }
            },
        )
    }

    // Passing the current palette action, or null, keeps the selection unchanged through the
    // fallback in updateShapes.
    override fun onPaintingShapesChanged(gameData: GameData, onGameDataDrawn: OnGameDataDrawnListener) {
        updateShapes(
            gameData = gameData,
            isShapeColored = true,
            selectedPaletteAction = currentState?.selectedPaletteAction,
            onGameDataDrawnCallback = { onGameDataDrawn.onGameDataDrawn() },
        )
    }

    // Only queues the shape for a later reveal animation; nothing is redrawn until the next
    // update.
    fun onShapePrepareToAnimateReveal(gameData: IGameData, shapeId: ShapeId) {
        paintingShapesHolder.addShapeToAwaitList(gameData, shapeId)
    }

    // Passes the new background to the six layers that show colored, white or selected shapes,
    // then redraws with the colors marked as changed.
    fun setSelectedShapeBackground(
        selectedBackground: HighlightedShapesBackground,
        gameData: GameData,
        selectedPaletteAction: PaletteAction,
    ) {
        paintColoredBgImageLayerActor.updateShapesBackground(selectedBackground = selectedBackground)
        paintColoredFrontImageLayerActor.updateShapesBackground(selectedBackground = selectedBackground)
        paintWhiteBgImageLayerActor.updateShapesBackground(selectedBackground = selectedBackground)
        paintWhiteFrontImageLayerActor.updateShapesBackground(selectedBackground = selectedBackground)
        shapesSelectedBgLayerActor.updateShapesBackground(selectedBackground = selectedBackground)
        shapesSelectedFrontLayerActor.updateShapesBackground(selectedBackground = selectedBackground)
        updateShapes(
            gameData = gameData,
            isShapeColored = true,
            selectedPaletteAction = selectedPaletteAction,
            onGameDataDrawnCallback = { },
        )
    }

    // Places and sizes the board, reapplies any restored focus point and fits every square layer
    // to the board's shorter side.
    override fun resize() {
        val boardPos = screenInfo.boardPos
        val maxBoardSize = min(boardPos.width(), boardPos.height())

        if (!isResized) {
            setBounds(boardPos)
            isResized = true
        } else {
            setSize(boardPos.width(), boardPos.height())
        }

        // Moves the board so the stored fraction sits under the parent's center. Example: width
        // 1000, scaleX 2 and factor 0.25 give a correction of 500 and an initialX of -(500 - 500)
        // = 0. The result is added to the centered position (parent.width - width) / 2.
        if (scaleFactorX >= 0f && scaleFactorY >= 0f) {
            val widthCorrection = width * scaleX * scaleFactorX
            val heightCorrection = height * scaleY * scaleFactorY
            val boardPosCorrectionRelativeActorScaled = getTargetPositionWithoutScale(
                targetScaleX = scaleX,
                targetScaleY = scaleY,
                initialX = -(widthCorrection - width / 2f),
                initialY = -(heightCorrection - height / 2f),
                originX = originX,
                originY = originY,
            )

            setX((parent.width - width) / 2f + boardPosCorrectionRelativeActorScaled.x)
            setY((parent.height - height) / 2f + boardPosCorrectionRelativeActorScaled.y)
        }

        backgroundImageActor?.setSize(this)

        // Each layer is a square of boardSize() scaled down to the board's shorter side. Example:
        // a 1588 square on a 1080x1500 board gets the scale 1080 / 1588, about 0.68. Both
        // variables come from boardSize(), so the Bg and Front layers currently get the same size
        // and scale.
        val panelSize = boardSize()
        val panelScale = maxBoardSize / panelSize

        val actorSizeWithSpacing = boardSize()
        shapesHighLightBgLayerActor.setSize(panelSize, panelSize)
        shapesHighLightBgLayerActor.setScale(panelScale)
        shapesHighLightBgLayerActor.resize()

        shapesHighLightFrontLayerActor.setSize(actorSizeWithSpacing, actorSizeWithSpacing)
        shapesHighLightFrontLayerActor.setScale(maxBoardSize / actorSizeWithSpacing)
        shapesHighLightFrontLayerActor.resize()

        shapesPaintBgLayerActor.setSize(
            panelSize,
            panelSize,
        )
        shapesPaintBgLayerActor.setScale(panelScale)
        shapesPaintBgLayerActor.resize()

        shapesPaintFrontLayerActor.setSize(
            actorSizeWithSpacing,
            actorSizeWithSpacing,
        )
        shapesPaintFrontLayerActor.setScale(maxBoardSize / actorSizeWithSpacing)
        shapesPaintFrontLayerActor.resize()

        backBgImageLayerActor.setSize(panelSize, panelSize)
        backBgImageLayerActor.setScale(panelScale)
        backBgImageLayerActor.resize()

        backFrontImageLayerActor.setSize(actorSizeWithSpacing, actorSizeWithSpacing)
        backFrontImageLayerActor.setScale(maxBoardSize / actorSizeWithSpacing)
        backFrontImageLayerActor.resize()

        paintBackBgImageLayerActor.setSize(panelSize, panelSize)
        paintBackBgImageLayerActor.setScale(panelScale)
        paintBackBgImageLayerActor.resize()

        paintBackFrontImageLayerActor.setSize(actorSizeWithSpacing, actorSizeWithSpacing)
        paintBackFrontImageLayerActor.setScale(maxBoardSize / actorSizeWithSpacing)
        paintBackFrontImageLayerActor.resize()

        paintColoredBgImageLayerActor.setSize(panelSize, panelSize)
        paintColoredBgImageLayerActor.setScale(panelScale)
        paintColoredBgImageLayerActor.resize()

        paintColoredFrontImageLayerActor.setSize(actorSizeWithSpacing, actorSizeWithSpacing)
        paintColoredFrontImageLayerActor.setScale(maxBoardSize / actorSizeWithSpacing)
        paintColoredFrontImageLayerActor.resize()

        paintWhiteBgImageLayerActor.setSize(panelSize, panelSize)
        paintWhiteBgImageLayerActor.setScale(panelScale)
        paintWhiteBgImageLayerActor.resize()

        paintWhiteFrontImageLayerActor.setSize(actorSizeWithSpacing, actorSizeWithSpacing)
        paintWhiteFrontImageLayerActor.setScale(maxBoardSize / actorSizeWithSpacing)
        paintWhiteFrontImageLayerActor.resize()

        shapesSelectedBgLayerActor.setSize(panelSize, panelSize)
        shapesSelectedBgLayerActor.setScale(panelScale)
        shapesSelectedBgLayerActor.resize()

        shapesSelectedFrontLayerActor.setSize(actorSizeWithSpacing, actorSizeWithSpacing)
        shapesSelectedFrontLayerActor.setScale(maxBoardSize / actorSizeWithSpacing)
        shapesSelectedFrontLayerActor.resize()

        paintUncoloredBgImageLayerActor.setSize(panelSize, panelSize)
        paintUncoloredBgImageLayerActor.setScale(panelScale)
        paintUncoloredBgImageLayerActor.resize()

        paintUncoloredFrontImageLayerActor.setSize(actorSizeWithSpacing, actorSizeWithSpacing)
        paintUncoloredFrontImageLayerActor.setScale(maxBoardSize / actorSizeWithSpacing)
        paintUncoloredFrontImageLayerActor.resize()

        outlineBgImageLayerActor.setSize(panelSize, panelSize)
        outlineBgImageLayerActor.setScale(panelScale)
        outlineBgImageLayerActor.resize()

        outlineFrontImageLayerActor.setSize(actorSizeWithSpacing, actorSizeWithSpacing)
        outlineFrontImageLayerActor.setScale(maxBoardSize / actorSizeWithSpacing)
        outlineFrontImageLayerActor.resize()

        // The numbers layer takes the board's own size instead of the square texture size, so its
        // labels use board coordinates.
        numbersLayerActor.setSize(this)
        numbersLayerActor.resize()
    }

    // Only a shown highlight starts fading; Starting and Prepared are kept so a pending highlight
    // survives board changes, and a running fade goes on. Most event handlers call this first.
    fun tryToClearShapesToHighlight() {
        highlightState = when (val state = highlightState) {
            is HighlightState.HighlightNone -> highlightState
            is HighlightState.StartingHighlight -> state
            is HighlightState.PreparedHighlight -> state
            is HighlightState.ShownHighlight -> {
                shapesHighLightBgLayerActor.clearActions()
                shapesHighLightFrontLayerActor.clearActions()
                // Both layers fade to alpha 0 over half a second, but only the Bg sequence resets
                // the state to HighlightNone when it ends.
                shapesHighLightBgLayerActor.addAction(
                    Actions.sequence(
                        Actions.alpha(0f, .5f, FadeEffect()),
                        FadeFinish.onFinish { highlightState = HighlightState.HighlightNone }
                    )
                )
                shapesHighLightFrontLayerActor.addAction(Actions.sequence(Actions.alpha(0f, .5f, FadeEffect())))
                HighlightState.FadingHighlight(shapes = state.shapes)
            }
            is HighlightState.FadingHighlight -> state
        }
    }

    // Every board change ends here. The snapshot is swapped, resize flags are raised, the bounds
    // and click point are converted, the shapes are queued, the layers are updated once or twice,
    // the numbers are flagged and a frame is requested.
    private fun updateShapes(
        gameData: GameData,
        boardClickPoint: Point2? = null,
        shapesToPaint: List<ShapeId> = listOf(),
        selectedPaletteAction: PaletteAction?,
        isBoardPosChanged: Boolean = false,
        isBoardScaled: Boolean = false,
        isShapeColored: Boolean = false,
        isNumbersVisibilityChanged: Boolean = false,
        animateShapes: Boolean = false,
        isResizeAnimation: Boolean = false,
        onGameDataDrawnCallback: ((GameData) -> Unit)? = null,
    ) {
        // Marks the numbers layer for an update with the given selection and notifies once the GL side is done
        fun drawNumbers(boardScaled: Boolean, selectedShapes: Set<ShapeId>, onNumbersDrawn: () -> Unit) {
            numbersState = when (numbersState) {
                NumbersState.NumbersShown -> NumbersState.BoardScaledState(boardScaled, selectedShapes)
                is NumbersState.BoardScaledState -> NumbersState.BoardScaledState(boardScaled, selectedShapes)
                is NumbersState.SelectedShapesState -> NumbersState.BoardScaledState(boardScaled, selectedShapes)
                NumbersState.NumbersHidden -> numbersState
            }
            glDrawEventsProducer.sendEvent { onNumbersDrawn() }
        }

        // Swaps the snapshot under the actor's monitor, unlocking the old data and locking the
        // new. The palette action falls back from the argument to the current one and then to
        // PaletteActionNone.
        synchronized(this) {
            currentState?.gameData?.unlock(objectsPool)
            val paletteAction = selectedPaletteAction
                ?: currentState?.selectedPaletteAction
                ?: PaletteActionNone
            currentState = CurrentState(gameData = gameData, selectedPaletteAction = paletteAction)
            gameData.lock()
        }

        // Raises isBoardUpdating on the GL side only for animated changes, and only when the board
        // is off screenInfo.boardPos or not at scale 1.
        if (isBoardPosChanged && isResizeAnimation) {
            if (screenInfo.boardPos.left != x ||
                screenInfo.boardPos.bottom != y ||
                scaleX != 1f ||
                scaleY != 1f
            ) {
                glDrawEventsProducer.sendEvent { isBoardUpdating = true }
            }
        }

        if (isBoardScaled && isResizeAnimation) {
            if (screenInfo.boardPos.left != x ||
                screenInfo.boardPos.bottom != y ||
                scaleX != 1f ||
                scaleY != 1f
            ) {
                glDrawEventsProducer.sendEvent { isBoardUpdating = true }
            }
        }

        // boardSpaceBounds are the board's unscaled bounds in the parent. actorSpaceBounds are
        // then shifted by that rect's left and bottom, so with the unscaled board at left 40, an
        // actorSpaceBounds left of 40 becomes 0.
        val boardSpaceBounds = getUnscaledBoundsInParent(CroppedRect())
        val actorSpaceBounds: CroppedRect = localToParentCoordinates(
            parent.localToActorCoordinates(this),
            CroppedRect(),
        )
        actorSpaceBounds.left -= boardSpaceBounds.left
        actorSpaceBounds.right -= boardSpaceBounds.left
        actorSpaceBounds.top -= boardSpaceBounds.bottom
        actorSpaceBounds.bottom -= boardSpaceBounds.bottom
        // Turns the click into fractions of the board size; a click at (300, 450) on a 600x900
        // board gives (0.5, 0.5).
        val swipeAvailableZone: Point2? = boardClickPoint?.let {
            Point2(it.x / width, it.y / height)
        }
        // A true result triggers an extra layer update first, with every change flag false, which
        // asks for a frame only if this gameData is still current when it is drawn.
        val shapesToNextAnimation = paintingShapesHolder.addShapesToPaint(
            shapesToPaint = shapesToPaint,
            panelClickPercentage = swipeAvailableZone,
            gameData = gameData
        )

        // Read once into a local so the selection below uses one snapshot; the first call to
        // isShapeSelected fills the selection cache.
        val currentState = currentState
        val hasShapesCurrentlyTouchedByFinger =
            if (currentState == null) {
                emptySet()
            } else {
                val paintShapesToPaint = currentState.gameData.paintShapesToPaint
                val selected = paintShapesToPaint.mapNotNull {
                    it.shapeId.takeIf { shapeId ->
                        currentState.isShapeSelected(shapeId)
                    }
                }
                selected.toSet()
            }

        // Fetched once so both drawer updates see the same animation sets.
        val panelAnimatePaint = paintingShapesHolder.getPaintingShapesForBoard()
        val panelAnimateFadeIn = paintingShapesHolder.getPaintingShapesForBoardAwait()

        if (shapesToNextAnimation) {
            // Each drawer update takes its own lock on gameData, which its last callback releases,
            // so the data stays locked through that update however currentState changes meanwhile.
            gameData.lock()
            layersDrawer.update(
                gameData,
                BoardDrawParams(
                    hasShapesCurrentlyTouchedByFinger,
                    panelAnimatePaint,
                    panelAnimateFadeIn,
                    highlightShapesOf(highlightState = highlightState),
                    false,
                    false,
                    false,
                    false,
                ),
                boardSpaceBounds,
                actorSpaceBounds,
                { selectedShapes, onNumbersDrawn -> drawNumbers(isBoardScaled, selectedShapes, onNumbersDrawn) },
                { if (this.currentState?.gameData == gameData) Gdx.graphics?.requestRendering() },
                { gameData.unlock(objectsPool) },
            )
        }
        gameData.lock()
        layersDrawer.update(
            gameData,
            BoardDrawParams(
                hasShapesCurrentlyTouchedByFinger,
                panelAnimatePaint,
                panelAnimateFadeIn,
                highlightShapesOf(highlightState = highlightState),
                animateShapes,
                isBoardPosChanged,
                isBoardScaled,
                isShapeColored,
            ),
            boardSpaceBounds,
            actorSpaceBounds,
            { selectedShapes, onNumbersDrawn -> drawNumbers(isBoardScaled, selectedShapes, onNumbersDrawn) },
            { onGameDataDrawnCallback?.invoke(gameData) },
            { gameData.unlock(objectsPool) },
        )

        // Any change that moves or adds numbers makes a relayout pending. NumbersShown starts with
        // an empty selection, pending states keep theirs and hidden numbers stay hidden;
        // drawNumbers can later replace the selection with the drawer's own.
        if (isBoardScaled || isBoardPosChanged || isNumbersVisibilityChanged || shapesToPaint.isNotEmpty()) {
            numbersState = when (val state = numbersState) {
                NumbersState.NumbersShown -> NumbersState.BoardScaledState(
                    boardScaled = isBoardScaled,
                    selectedShapes = emptySet()
                )
                is NumbersState.BoardScaledState -> NumbersState.BoardScaledState(
                    boardScaled = isBoardScaled,
                    selectedShapes = state.selectedShapes
                )
                is NumbersState.SelectedShapesState -> NumbersState.BoardScaledState(
                    boardScaled = isBoardScaled,
                    selectedShapes = state.selectedShapes
                )
                NumbersState.NumbersHidden -> numbersState
            }
        }
        // Requests a frame because rendering may run only on demand; the Gdx.graphics call is
        // null-safe.
        Gdx.graphics?.requestRendering()
    }

    // Board bounds in parent coordinates as they would be without a zoom-out
    private fun getUnscaledBoundsInParent(bounds: CroppedRect): CroppedRect {
        bounds.update(0f, 0f, 0f, 0f)
        // At zoom 1 or more the real transform is used. When zoomed out on either axis the scale
        // is set to 1 for the conversion and restored right after.
        if (!(scaleX < 1f) && !(scaleY < 1f)) {
            return localToParentCoordinates(rect = bounds)
        }
        val savedScaleX = scaleX
        val savedScaleY = scaleY
        setScale(1f)
        val boundsInParent = localToParentCoordinates(rect = bounds)
        setScale(savedScaleX, savedScaleY)
        return boundsInParent
    }

    // Every non-None state supplies its set, so the highlight layers keep drawing the shapes while
    // they fade in or out.
    private fun highlightShapesOf(highlightState: HighlightState) = when (highlightState) {
        is HighlightState.HighlightNone -> emptySet()
        is HighlightState.StartingHighlight -> highlightState.shapes
        is HighlightState.PreparedHighlight -> highlightState.shapes
        is HighlightState.ShownHighlight -> highlightState.shapes
        is HighlightState.FadingHighlight -> highlightState.shapes
    }

    // Layer texture size: square root of the screen area, rounded down to an even value and capped at 2048
    private fun boardSize(): Float {
        // Example: a 1080x2340 screen gives sqrt(2527200), about 1589.7, which truncates to 1589;
        // being odd, that becomes 1588, well under the 2048 cap.
        val screenWidth = screenInfo.screenPos.width()
        val size = (sqrt(screenInfo.screenPos.height() * screenWidth) * 1f).toInt()
        return if (size % 2 == 0) {
            size.toFloat().coerceAtMost(2048f)
        } else {
            (size - 1f).coerceAtMost(2048f)
        }
    }

    // Stops any running fade and makes both highlight layers transparent at once. Unlike
    // tryToClearShapesToHighlight it schedules no state change, so callers set highlightState
    // themselves.
    private fun clearHighlightActions() {
        shapesHighLightBgLayerActor.clearActions()
        shapesHighLightFrontLayerActor.clearActions()
        shapesHighLightBgLayerActor.color.a = 0f
        shapesHighLightFrontLayerActor.color.a = 0f
    }

    // Runs on every draw, but only BoardScaledState does work. It pushes the relayout each frame
    // until the eight checked layers all report a visible or disabled texture, then moves to
    // SelectedShapesState so later frames skip it.
    private fun updateNumbersState() {
        numbersState = when (val state = numbersState) {
            NumbersState.NumbersShown -> state
            is NumbersState.BoardScaledState -> {
                // The numbers layout uses the board's unscaled size, so zooming out does not
                // shrink the area the numbers are laid out in.
                val numbersBounds = getUnscaledBoundsInParent(boardPosPoint)
                val isTexturesReady = paintUncoloredFrontImageLayerActor.isTextureVisibleOrDisabled() &&
                        paintUncoloredBgImageLayerActor.isTextureVisibleOrDisabled() &&
                        paintWhiteBgImageLayerActor.isTextureVisibleOrDisabled() &&
                        paintWhiteFrontImageLayerActor.isTextureVisibleOrDisabled() &&
                        backBgImageLayerActor.isTextureVisibleOrDisabled() &&
                        backFrontImageLayerActor.isTextureVisibleOrDisabled() &&
                        outlineBgImageLayerActor.isTextureVisibleOrDisabled() &&
                        outlineFrontImageLayerActor.isTextureVisibleOrDisabled()
                // The numbers are laid out over the picture's game data as it is now.
                numbersLayerActor.boardUpdated(
                    isTexturesReady,
                    state.selectedShapes,
                    paintingShapesHolder.getPaintingShapesWithHalfRemainingTime(),
                    state.boardScaled,
                    gameDataProvider.gameData,
                    numbersBounds.width(),
                    numbersBounds.height(),
                )
                // While any checked texture is still loading, the state stays BoardScaledState and
                // the relayout runs again on the next frame.
                if (isTexturesReady) {
                    NumbersState.SelectedShapesState(state.selectedShapes)
                } else {
                    state
                }
            }
            is NumbersState.SelectedShapesState -> state
            NumbersState.NumbersHidden -> state
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
