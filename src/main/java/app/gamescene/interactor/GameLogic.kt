/*
 * Runs a color-by-number session: initialize loads the picture, prepares it on a single-thread
 * dispatcher and publishes it as a GameState on a conflated broadcast channel. A background job
 * then attaches outlines and republishes the state. Taps, bulk fills and hints read the latest
 * state, change the shapes' colors in place and send the state again. Each coloring step is saved
 * through the session store. clear publishes null and cancels and joins that job before the shape
 * container is cleared.
 */
package app.gamescene.interactor

import app.core.RequestProvider
import app.domain.repository.AppSessionStore
import app.logging.Logger as Logger2
import app.model.Image
import app.model.RectF2
import app.model.ShapeDrawingImage
import app.model.ShapeProcessingResult
import app.result.Result
import app.shape.layout.LayoutPlanner
import app.store.BrushType
import app.svg.parse.ParsedImage
import com.garvolor.colorbynumber.domain.exception.SomethingWentWrongException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

class GameLogic(
    private val dispatcherProvider: RequestProvider,
    private val imageRepository: AppSessionStore,
    private val shapesContainer: ColoringRepository,
    private val oilProcessor: LayoutPlanner
) : GameSceneDataSource {

    /**
     * Background outline job started by initialize. Kept so that clear can cancel and wait for it.
     */
    private var job: Job? = null
    /**
     * Holds only the latest state, and null after clear. Callers read `value` synchronously, and
     * new subscribers get the current value at once.
     */
    private val gameStates: ConflatedBroadcastChannel<GameState?> = ConflatedBroadcastChannel()

    override fun observeState(): ConflatedBroadcastChannel<GameState?> = gameStates

    override suspend fun initialize(imageId: Long, url: String, previewUrl: String): Result<Unit> {
        // If the fetch is not a Success, no state is published and a Failure describing the ids
        // and urls is returned.
        val images = imageRepository.fetchRemoteData(imageId, url, previewUrl)
        if (images is Result.Success) {
            try {
                val usedColors = imageRepository.getPicturesForCategory(imageId)
                val image =
                    buildOilShape(images.data, imageRepository.getLastActiveTime(imageId))
                val processedImage = withContext(dispatcherProvider.createSingle()) {
                    app.gamescene.interactor.PrepareDrawingImage(usedColors)
                }.also { yield() }
                shapesContainer.saveProgress(processedImage, 2).also { yield() }
                gameStates.offer(GameState(processedImage))
                // Runs on GlobalScope, so it outlives the caller. Only clear stops it.
                job = GlobalScope.launch(dispatcherProvider.createSingle()) {
                    imageRepository.saveDownloadResult(image.id, processedImage, shapesContainer)
                    imageRepository.getRewardState(image.id)
                        .let {
                            applyNumbers(it)
                        }
                }
                yield()
                return Result.Success(Unit)
            } catch (e: Exception) {
                // Any exception thrown while preparing, saving or publishing the image ends up
                // here and becomes a Failure.
                Logger2.i(Exception("Can not prepare image to game scene", e))
                return Result.Failure(SomethingWentWrongException(e))

            }
        } else {
            return Result.Failure(Exception("cannot load image: $imageId, url: $url, preview: $previewUrl"))
        }
    }

    override suspend fun clear() {
        // Null is published first, so observers drop the scene before the job is cancelled and
        // joined. After the join, applyNumbers cannot send a stale state.
        gameStates.offer(null)
        job?.let {
            it.cancel()
            it.join()
        }
        shapesContainer.clear()
    }

    /**
     * Gives every shape with the selected palette index its target color, saves each one
     * separately, then clears the selection. If no color is selected, only the selection reset is
     * sent.
     */
    override suspend fun fillShapesWithSelectedColor() {
        val state = gameStates.value ?: return
        state.selectedPaletteColorNumber?.let { colorId ->
            state.image.shapes.filter {
                it.colorIndexInPalette == colorId
            }.forEach {
                it.currentColor = it.targetColor
                saveColoringStep(state.image.id, it.id, it.currentColor)
            }
        }
        gameStates.send(state.copy(selectedPaletteColorNumber = null))
    }

    override suspend fun fillAllShapes(): GameState? {
        val state = gameStates.value ?: return null
        var hasUnreached = false
        val newShapes = ArrayList<Pair<Long, Int>>()
        state.image.shapes.forEach {
            if (!hasUnreached && it.currentColor != it.targetColor) hasUnreached = true else it.currentColor = it.targetColor
            newShapes += it.id to it.currentColor
        }
        // All ids and colors are written in one batch rather than through saveColoringStep.
        withContext(dispatcherProvider.createMaybe()) {
            imageRepository.updateProgress(state.image.id, newShapes)
        }
        return state.copy(selectedPaletteColorNumber = null).also {
            gameStates.send(it)
        }
    }

    /**
     * Looks for the first unfinished shape of the selected color and returns its palette color
     * from the container. Returns null when there is no state, no selection, or every shape of
     * that color is done.
     */
    override fun getColoringState(): RectF2? = gameStates.value
        ?.takeIf { it.selectedPaletteColorNumber != null }
        ?.let { state ->
            state.image.shapes.find {
                it.colorIndexInPalette == state.selectedPaletteColorNumber && !it.isTargetColorReached()
            }
        }
        ?.let { shapesContainer.getPaletteColor(it.pathId) }

    override suspend fun onShapeClicked(unreachedShapeIndex: Int) {
        val state = gameStates.value ?: return
        val selectedColor = state.selectedPaletteColorNumber ?: return
        val shape = state.image.shapes[unreachedShapeIndex + 2]
        if (shape.isTargetColorReached()) return
        val targetColor = state.image.palette.colors[selectedColor]
        // A tap with the matching color completes the shape. The selection is cleared only when no
        // shape of that color is left unfinished.
        if (shape.targetColor == targetColor) {
            shape.currentColor = shape.targetColor
            val hasUnreached = state.image.shapes.any {
                it.targetColor == targetColor && !it.isTargetColorReached()
            }
            gameStates.send(if (hasUnreached) state else state.copy(selectedPaletteColorNumber = null))
            saveColoringStep(state.image.id, shape.id, shape.currentColor)
        } else {
            // Mix a share of the selected palette color into the shape's grayscale color
            val percent = 0.2F
            val currentColor = shape.grayscale
            // Blends each channel as 80% grayscale and 20% palette color. For example, a grayscale
            // channel of 200 and a target of 100 give 0.8·200 + 0.2·100 = 180. No alpha bits are
            // set.
            var blendedColor = ((1 - percent) * (currentColor and 0xFF) + percent * (targetColor and 0xFF)).toInt() and 0xFF or
                    (((1 - percent) * (currentColor and 0xFF0000 shr 16) + percent * (targetColor and 0xFF0000 shr 16)).toInt() and 0xFF shl 16) or
                    (((1 - percent) * (currentColor and 0xFF00 shr 8) + percent * (targetColor and 0xFF00 shr 8)).toInt() and 0xFF shl 8)
            // Because the blend always starts from grayscale, a repeated wrong tap gives the same
            // color. In that case the shape goes back to grayscale.
            if (blendedColor == shape.currentColor) {
                blendedColor = currentColor
            }
            shape.currentColor = blendedColor
            // Reverting to grayscale only updates the last-seen record. A new blend is saved as a
            // coloring step.
            if (currentColor == blendedColor) {
                imageRepository.updateLastSeen(state.image.id, shape.id)
            } else {
                saveColoringStep(state.image.id, shape.id, shape.currentColor)
            }
            gameStates.send(state)
        }
    }

    private suspend fun applyNumbers(result: ShapeProcessingResult) {
        // A fresh subscription receives the current conflated value immediately and is cancelled
        // straight after. If the state is null, the method returns.
        val state = gameStates.openSubscription().let { sub ->
            try { sub.receive() } finally { sub.cancel() }
        } ?: return
        yield()
        result.shapes.forEach { levels ->
            state.image.shapes.forEach {
                if (levels.id == it.id) {
                    it.outlines = levels.levels
                }
            }
        }
        // Marks the image as changed so the resend is seen as an update, even though the state
        // object itself is the same.
        state.image.modified = true
        yield()
        gameStates.send(state)
    }

    private suspend fun saveColoringStep(imageId: Long, shapeId: Long, colorId: Int) {
        // Each step is stamped with the wall-clock time in milliseconds.
        withContext(dispatcherProvider.createMaybe()) {
            imageRepository.updateProgress(imageId, shapeId, System.currentTimeMillis(), colorId)
        }
    }

    private fun buildOilShape(image: ParsedImage, createdAt: Long, type: BrushType = BrushType.OIL): Image {
        // Any brush other than OIL throws, which initialize turns into a Failure.
        val layoutState = when (type) {
            BrushType.OIL -> {
                oilProcessor.planLayout(image.shapes, createdAt)
            }
            else -> throw IllegalStateException("only OIL type shapes are supported")
        }
        // The second element of the planned layout goes before the first in the Image constructor.
        return Image(image.id, image.width, image.height, layoutState.second, layoutState.first)
    }

    /**
     * A null selectedPaletteColorNumber means no palette color is selected.
     */
    data class GameState(val image: ShapeDrawingImage, val selectedPaletteColorNumber: Int? = null)

    companion object {
        private val GRAY_PALETTE_COEFFICIENT = 0.5
        fun toGrayscale(color: Int): Int {
            // Weighted luma is 0.299·R + 0.587·G + 0.114·B, then averaged with 255. This keeps the
            // result within 127–255. For example, black gives 127 and white gives 255.
            val value = Math.min(255.0, (0.114 * (color and 0xFF) + 0.587 * (color and 0xFF00 shr 8) + (color and 0xFF0000 shr 16) * 0.299).let {
                GRAY_PALETTE_COEFFICIENT * it + (1 - GRAY_PALETTE_COEFFICIENT) * 255
            }).toInt()
            // The same value is copied into the red, green and blue bytes, with alpha left at
            // zero.
            return value and 0xFF or ((value and 0xFF) shl 16) or ((value and 0xFF) shl 8)
        }
    }
}
