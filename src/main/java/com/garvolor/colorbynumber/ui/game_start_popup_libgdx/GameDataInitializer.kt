/*
 * Runs the load-then-prepare lifecycle of a coloring picture and publishes it as popup UI state.
 * One GameDataState lives in UiStateHolder and changes only through updateState, which applies,
 * under a lock, the handler matching the current state. preload starts a loading job from Reset,
 * Error or Cancelled, and the job moves Loading to Loaded or Error. prepare moves Loaded to
 * Preparing and later to the producer's result, and cancel turns every state except Reset and
 * Cancelled into Cancelled. Background jobs write only while the state still belongs to them.
 * Helpers turn SVG data into palette-indexed images, drawing units with gray placeholders and
 * per-shape texture colors, and a quad-tree-based shape overlap map.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.interactor.analytics.IContentAnalyticsInteractor
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.common.time.TimedResult
import com.garvolor.colorbynumber.domain.model.BgShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.Bytes
import com.garvolor.colorbynumber.domain.model.Color
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.ColorPalette
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.Colors
import com.garvolor.colorbynumber.domain.model.CurrentColorContainer
import com.garvolor.colorbynumber.domain.model.DoublePaintImage
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.ImageColoringStep
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.OutlineShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.PaintImage
import com.garvolor.colorbynumber.domain.model.PaintShape
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.ShapeDrawingImage
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.Size
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataState
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProducer
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartState
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxBinding
import com.garvolor.colorbynumber.domain.interactor.GameStartEventListener
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import java.util.Random
import javax.inject.Inject
import kotlin.math.cbrt
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.colorbynumber.domain.data.IOilProcessor
import com.garvolor.colorbynumber.domain.model.PathStorage
import com.garvolor.colorbynumber.domain.utils.QuadTree
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.model.SvgImage

class GameDataInitializer @Inject constructor(
    private val dispatchers: IDispatchers,
    private val coroutineScope: ICoroutineScope,
    private val imageRepository: IImageRepository,
    private val contentAnalyticsInteractor: IContentAnalyticsInteractor,
    private val oilProcessor: IOilProcessor,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val gameDataProducer: IGameDataProducer,
    private val appSettingsInteractor: IAppSettingsInteractor,
    private val gameStartTrackerInteractor: GameStartEventListener,
    private val systemClockProvider: ISystemClockProvider,
    private val coreNetworkApi: ICoreNetworkApi,
    private val deviceService: IDeviceService
) : IGameStartPopupLibgdxBinding {

    /**
     * Single source of truth for the lifecycle; every read goes through its StateFlow and every
     * write through updateState.
     */
    private val stateHolder = UiStateHolder()

    /**
     * Maps internal states one to one onto popup states: Reset shows as Idle, Loading forwards its
     * byte counters, and Complete becomes Ready carrying the colored shapes and difficulty data.
     */
    override val stateFlow: Flow<GameStartState> = stateHolder.stateFlow().map { state ->
        when (state) {
            GameDataState.Reset -> GameStartState.Idle
            is GameDataState.Loading -> GameStartState.Loading(state.loaded, state.total)
            is GameDataState.Loaded -> GameStartState.Loaded(state.savedImage)
            is GameDataState.Preparing -> GameStartState.Preparing
            is GameDataState.Error -> GameStartState.Error(state.error)
            is GameDataState.Complete -> GameStartState.Ready(
                state.coloredShapes,
                state.coloredShapesByBrush,
                state.difficulty,
                state.difficultyList,
                state.svgDifficulty
            )

            is GameDataState.Cancelled -> GameStartState.Cancelled
        }
    }

    // Halves the luminance contrast toward white, giving a light gray for not yet colored shapes.
    private fun getGrayscale(color: ColorValue): ColorValue {
        val argb = color.value
        // Weights blue, green and red by 0.114, 0.587 and 0.299, halves the result and adds 127.5.
        // Black gives 127, white gives 255, and pure red gives 38.1 + 127.5 = 165.
        val gray = min(
            255.0,
            ((argb and 0xff) * 0.114 + (((argb and 0xff00) shr 8) * 0.587 + ((argb and 0xff0000) shr 16) * 0.299)) * 0.5 +
                (1 - 0.5) * 255
        ).toInt() and 0xff
        // Copies the gray byte into the red, green and blue bytes; no alpha bits are set in the
        // returned value.
        return ColorValue(gray or ((gray shl 16) or (gray shl 8)))
    }

    /**
     * Runs the producer on the computation dispatcher so the caller's thread is not blocked, and
     * logs the elapsed boot-clock time.
     */
    private suspend fun prepareDoublePaintDrawingImage(
        pathStorage: PathStorage,
        image: DoublePaintImage,
        coloringSteps: List<ImageColoringStep>
    ): ShapeDrawingImage {
        val clock = systemClockProvider
        val bootTime = clock.getBootTime()
        val drawingImage = withContext(dispatchers.computation) {
            gameDataProducer.produceDoublePaintDrawingImage(pathStorage, image, coloringSteps)
        }
        // The duration is the difference of two boot-time readings taken around the work, so
        // wall-clock changes do not affect it.
        val timedResult = TimedResult(clock.getBootTime() - bootTime, drawingImage)
        Logger.log("prepareDoublePaintDrawingImage, duration = ${timedResult.duration}")
        return timedResult.result
    }

    private fun prepareDoublePaintImage(svgImage: SvgImage, seed: RandomizeSeed): DoublePaintImage {
        val clock = systemClockProvider
        val bootTime = clock.getBootTime()
        val processed = oilProcessor.process(svgImage.shapes, seed)
        // The oil processor's pair is passed in reverse order, second half before first, to match
        // the DoublePaintImage constructor.
        val image = DoublePaintImage(svgImage.id, svgImage.width, svgImage.height, processed.second, processed.first)
        val timedResult = TimedResult(clock.getBootTime() - bootTime, image)
        Logger.log("prepareDoublePaintImage, duration = ${timedResult.duration}")
        return timedResult.result
    }

    /**
     * Builds a drawing unit for every paint shape. Each unit carries its path id and bounds, its
     * palette color, and a texture color from ColorGenerator. Every shape's current color is
     * recorded in the color container.
     */
    private fun preparePaintDrawingImage(
        isDoublePaint: Boolean,
        pathStorage: PathStorage,
        image: PaintImage,
        coloringSteps: List<ImageColoringStep>,
        outlineImage: SvgImage?,
        backgroundImage: SvgImage?,
        imageName: String
    ): ShapeDrawingImage {
        val clock = systemClockProvider
        val bootTime = clock.getBootTime()
        val palette = ColorPalette()
        for (color in image.palette.colors) {
            palette.add(color)
        }
        val colorGenerator = ColorGenerator(image.shapes.size)
        // The container is sized by the shape count, so shape ids are expected to fit that range.
        val colorContainer = CurrentColorContainer().init(image.shapes.size)
        val imageId = image.id
        val size = Size(image.height, image.width)
        val drawingShapes = image.shapes.map { shape ->
            val step = coloringSteps.firstOrNull { it.shapeId == shape.id }
            // Shapes that were not colored yet are shown in gray.
            val color = step?.color
                ?: getGrayscale(image.palette.colors.first { it.index == shape.paletteColor.index }.value)
            colorContainer.setColor(shape.id, color)
            // Registers the SVG path data in pathStorage; the returned id is what drawing and
            // overlap code look paths up by.
            val pathId = pathStorage.genPathFromPathData(shape.shapePath.value)
            val bounds = pathStorage.computeBounds(pathId)
            val paletteIndex = shape.paletteColor.index
            val paletteValue = shape.paletteColor.value
            // The generator is called once per shape, so shapes get distinct texture colors as
            // long as the grid is not exhausted.
            val nextColor = colorGenerator.getNextColor()
            IPaintShapeDrawingUnit.Shape(
                shape.id,
                IPaintShapeDrawingUnit.PathInfo.SingleShape(pathId, bounds),
                paletteIndex,
                paletteValue,
                nextColor.textureColor,
                nextColor.textureColorArray,
                toFloatArray(paletteValue)
            )
        }
        // The comparator orders by shape id, so two units with the same id count as equal and only
        // one of them is kept in the set.
        val sortedShapes = drawingShapes.toSortedSet<IPaintShapeDrawingUnit>(compareBy { it.shapeId })
        // A missing outline or background image yields an empty list rather than null.
        val outlines = outlineImage?.shapes?.map { svgShape ->
            OutlineShapeDrawingUnit(svgShape.id, pathStorage.genPathFromPathData(svgShape.path.value), svgShape.color)
        } ?: emptyList()
        val backgrounds = backgroundImage?.shapes?.map { svgShape ->
            BgShapeDrawingUnit(svgShape.id, pathStorage.genPathFromPathData(svgShape.path.value), svgShape.color)
        } ?: emptyList()
        val drawingImage = ShapeDrawingImage(
            imageId.value,
            size,
            isDoublePaint,
            sortedShapes,
            colorContainer,
            outlines,
            backgrounds,
            imageName,
            palette
        )
        val timedResult = TimedResult(clock.getBootTime() - bootTime, drawingImage)
        Logger.log("preparePaintDrawingImage, duration = ${timedResult.duration}")
        return timedResult.result
    }

    private fun preparePaintImage(svgImage: SvgImage, seed: RandomizeSeed): PaintImage {
        val clock = systemClockProvider
        val bootTime = clock.getBootTime()
        val paintShapes = ArrayList<PaintShape>()
        val colors = ArrayList<Color>()
        var colorIndex = ColorIndex(0)
        // A defined seed gives a repeatable shuffle, because java.util.Random with the same seed
        // yields the same order.
        val shapes = when (seed) {
            is RandomizeSeed.Defined -> svgImage.shapes.shuffled(Random(seed.value))
            RandomizeSeed.NotDefined -> svgImage.shapes
        }
        for (svgShape in shapes) {
            // Accepts only shape types with ordinal 0 or 1; any other type aborts the whole
            // conversion.
            when (svgShape.shapeType.ordinal) {
                0, 1 -> Unit
                else -> throw NoWhenBranchMatchedException()
            }
            // Reserved colors share one unique palette entry, all other colors get their own index.
            val color = if (!Colors.reservedColors.contains(svgShape.color)) {
                // The first shape with a color creates its entry, and later shapes reuse it.
                // Colors A, B, A followed by a reserved color get indices 0, 1, 0 and the unique
                // number.
                colors.firstOrNull { it.value == svgShape.color }
                    ?: Color(colorIndex, svgShape.color).also {
                        colors.add(it)
                        colorIndex++
                    }
            } else {
                Color(Colors.uniqueColorNumber, Colors.uniqueColor)
            }
            paintShapes.add(PaintShape(svgShape.id, svgShape.path, color))
        }
        val image = PaintImage(svgImage.id, svgImage.width, svgImage.height, paintShapes, Colors(colors))
        val timedResult = TimedResult(clock.getBootTime() - bootTime, image)
        Logger.log("preparePaintImage, duration = ${timedResult.duration}")
        return timedResult.result
    }

    // For every shape, collects the shapes with a greater id that the quad tree returns for its bounds.
    private fun prepareShapesOverlapping(image: ShapeDrawingImage, pathStorage: PathStorage): ShapesOverlapping {
        val shapesOverlapping = HashMap<ShapeId, List<IPaintShapeDrawingUnit.Shape>>()
        // One Android RectF is reused as scratch space; its values are copied into a new domain
        // RectF before the next shape overwrites them.
        val pathBounds = android.graphics.RectF()
        val width = image.size.width
        val height = image.size.height
        val imageBounds = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())
        val quadTree = QuadTree<ShapeHolder>(0, imageBounds)
        val shapesWithBounds = image.paintShapesToPaint.map { shape ->
            val path = pathStorage.getPath(shape.pathInfo.pathId)!!
            // Passing true asks Android for exact path bounds rather than the control-point box.
            path.computeBounds(pathBounds, true)
            val left = pathBounds.left
            val top = pathBounds.top
            val right = pathBounds.right
            val bottom = pathBounds.bottom
            val shapeBounds = RectF(left, top, right, bottom)
            val holder = ShapeHolder(shape)
            quadTree.insert(QuadTree.Item(shapeBounds, holder))
            shape to shapeBounds
        }
        // The second pass starts only after every shape is inserted, so each query sees all
        // shapes.
        for ((shape, shapeBounds) in shapesWithBounds) {
            val iterator = quadTree.retrieve(shapeBounds)
            val overlapping = ArrayList<IPaintShapeDrawingUnit.Shape>()
            val candidates = ArrayList<IPaintShapeDrawingUnit.Shape>()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Keeping only greater ids records each pair once, under the smaller id, and
                // leaves a shape out of its own list. If shapes 3 and 7 are returned for each
                // other, 7 is listed under 3 but not 3 under 7.
                if (item.data.shape.shapeId > shape.shapeId) {
                    overlapping.add(item.data.shape)
                }
                candidates.add(item.data.shape)
            }
            shapesOverlapping[shape.shapeId] = overlapping
        }
        return ShapesOverlapping(shapesOverlapping)
    }

    private fun startLoading(imageArg: IImageArg): GameDataState.Loading {
        // lateinit lets the coroutine body compare the current state's job with its own Job by
        // identity.
        lateinit var job: Job
        // Launched inside the caller's locked update. When it runs on another thread, its
        // updateState waits on the lock until the Loading state holding this job has been stored.
        job = coroutineScope.launch(dispatchers.computation) {
            val savedImage = try {
                gameDataProducer.loadImage(imageArg)
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled job ends quietly instead of being
                // reported as an Error state.
                if (e is CancellationException) throw e
                // Writes the error only if the state is still Loading with this job; after a
                // cancel or a newer preload, the result is dropped.
                updateState(onLoading = { state ->
                    if (state.job === job) GameDataState.Error(e) else state
                })
                return@launch
            }
            updateState(onLoading = { state ->
                if (state.job === job) GameDataState.Loaded(savedImage) else state
            })
        }
        // Both byte counters start at zero.
        return GameDataState.Loading(job, Bytes(0L), Bytes(0L))
    }

    private fun toFloatArray(color: ColorValue): FloatArray {
        val argb = color.value
        // Drops alpha and scales each channel to 0..1, so 0xFF8040 becomes 1.0, 0.502 and 0.251.
        return floatArrayOf(
            ((argb shr 16) and 0xff) / 255.0f,
            ((argb shr 8) and 0xff) / 255.0f,
            (argb and 0xff) / 255.0f
        )
    }

    // Applies the handler given for the current state; states without a handler stay as they are.
    private fun updateState(
        onReset: ((GameDataState.Reset) -> GameDataState)? = null,
        onLoading: ((GameDataState.Loading) -> GameDataState)? = null,
        onLoaded: ((GameDataState.Loaded) -> GameDataState)? = null,
        onPreparing: ((GameDataState.Preparing) -> GameDataState)? = null,
        onError: ((GameDataState.Error) -> GameDataState)? = null,
        onComplete: ((GameDataState.Complete) -> GameDataState)? = null,
        onCancelled: ((GameDataState.Cancelled) -> GameDataState)? = null
    ) {
        // The lock serializes updates from UI calls and background jobs, and the handlers run
        // while it is held. A null handler result keeps the old state.
        synchronized(this) {
            stateHolder.useState { state ->
                when (state) {
                    is GameDataState.Reset -> onReset?.invoke(state)
                    is GameDataState.Loading -> onLoading?.invoke(state)
                    is GameDataState.Loaded -> onLoaded?.invoke(state)
                    is GameDataState.Preparing -> onPreparing?.invoke(state)
                    is GameDataState.Error -> onError?.invoke(state)
                    is GameDataState.Complete -> onComplete?.invoke(state)
                    is GameDataState.Cancelled -> onCancelled?.invoke(state)
                } ?: state
            }
        }
    }

    /**
     * A Loading state's job is cancelled before the state switches. Reset and Cancelled are kept,
     * and every other state becomes Cancelled.
     */
    override fun cancel() {
        updateState(
            onReset = { it },
            onLoading = { state ->
                state.job.cancel()
                GameDataState.Cancelled
            },
            onLoaded = { GameDataState.Cancelled },
            onPreparing = { GameDataState.Cancelled },
            onError = { GameDataState.Cancelled },
            onComplete = { GameDataState.Cancelled },
            onCancelled = { it }
        )
    }

    /**
     * Must be assigned before initGameData's coroutine reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var dataFlow: Flow<GameData>

    /**
     * Receives the final lifecycle state from initGameData; it has the same assignment requirement
     * as dataFlow.
     */
    override lateinit var dataState: MutableStateFlow<GameDataState>

    /**
     * Defaults to doing nothing.
     */
    override var onGameDataUnavailable: () -> Unit = {}

    /**
     * With no picture preparing or prepared, only tells [onGameDataUnavailable]. Otherwise waits for
     * the first game data of [dataFlow], then publishes the preparation's outcome (Complete, or what
     * a cancel or failure left) into [dataState].
     */
    override fun initGameData(coroutineScope: CoroutineScope) {
        val state = stateHolder.stateFlow().value
        if (state !is GameDataState.Preparing && state !is GameDataState.Complete) {
            onGameDataUnavailable()
            return
        }
        coroutineScope.launch {
            // Only the arrival of the first item matters; its value is discarded.
            dataFlow.first()
            dataState.value = stateHolder.stateFlow().first { it !is GameDataState.Preparing }
        }
    }

    override suspend fun isImageLoaded(imageId: ImageId): Boolean {
        val image = imageRepository.getImage(imageId)
        // A null record means the image is not loaded. A stored image counts only if it has at
        // least one difficulty SVG or is embedded.
        return image != null && (image.difficultySvgMap.isNotEmpty() || image.isEmbeddedImage)
    }

    /**
     * Ignored while Loading, Loaded, Preparing or Complete, so at most one loading job is started
     * per cycle.
     */
    override fun preload(imageArg: IImageArg) {
        updateState(
            onReset = { startLoading(imageArg) },
            onError = { startLoading(imageArg) },
            onCancelled = { startLoading(imageArg) }
        )
    }

    /**
     * Acts only from Loaded; the state switches to Preparing at once, while production runs in the
     * background.
     */
    override fun prepare(savedImage: SavedImage, svgDifficulty: SvgDifficulty) {
        updateState(onLoaded = {
            coroutineScope.launch(dispatchers.computation) {
                val completeState = gameDataProducer.produce(savedImage, svgDifficulty)
                // The result is stored only if the state is still Preparing, so a cancel made
                // during production is not overwritten.
                updateState(onPreparing = { completeState })
            }
            GameDataState.Preparing
        })
    }

    // Hands out texture colors from an evenly spaced RGB grid, starting over when all are used.
    class ColorGenerator(shapesCount: Int) {
        private var index = 0
        private val colors = ArrayList<Triple<Int, Int, Int>>()
        /**
         * step is the cube root of the shape count rounded up. For 10 shapes, cbrt gives 2.154, so
         * step is 3 and the grid holds 4×4×4 = 64 colors.
         */
        private val step: Int = ceil(cbrt(shapesCount.toDouble())).toInt()

        init {
            // Each channel runs from 0 to step inclusive, so the grid always has at least as many
            // cells as shapes.
            for (red in 0..step) {
                for (green in 0..step) {
                    for (blue in 0..step) {
                        colors.add(Triple(red, green, blue))
                    }
                }
            }
        }

        fun getNextColor(): ColorInfo {
            val color = if (index < colors.size) {
                colors[index]
            } else {
                index = 0
                colors[0]
            }
            index++
            val red = (255.0f / step * color.first.toFloat()).roundToInt()
            val green = (255.0f / step * color.second.toFloat()).roundToInt()
            val blue = (255.0f / step * color.third.toFloat()).roundToInt()
            return ColorInfo(
                ColorValue(android.graphics.Color.argb(1, red, green, blue)),
                floatArrayOf(red / 255.0f, green / 255.0f, blue / 255.0f)
            )
        }

        data class ColorInfo(
            val textureColor: ColorValue,
            val textureColorArray: FloatArray
        )
    }

    /**
     * Keeps the state in a volatile field and mirrors each new value into the StateFlow that
     * collectors observe.
     */
    private class UiStateHolder {

        @Volatile
        private var state: GameDataState = GameDataState.Reset

        private val mutableStateFlow = MutableStateFlow(state)

        fun stateFlow(): StateFlow<GameDataState> = mutableStateFlow

        fun useState(update: (GameDataState) -> GameDataState): GameDataState {
            val oldState = state
            val newState = update(oldState)
            // Guards against the state changing while the update ran. For example, a handler that
            // itself calls updateState re-enters the lock on the same thread and triggers this
            // throw.
            if (state !== oldState) throw IllegalStateException("state was updated before")
            state = newState
            mutableStateFlow.value = newState
            return newState
        }
    }

    /**
     * Maps each shape id to the shapes with a greater id found by prepareShapesOverlapping.
     */
    class ShapesOverlapping(
        val shapesOverlapping: Map<ShapeId, List<IPaintShapeDrawingUnit.Shape>>
    )

    /**
     * Wraps a shape so it can be stored as quad tree item data.
     */
    class ShapeHolder(
        val shape: IPaintShapeDrawingUnit.Shape
    )
}
