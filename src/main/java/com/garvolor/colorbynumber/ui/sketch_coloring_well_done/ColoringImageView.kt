/*
 * Plays a timed color-by-number reveal on a custom View. Once both a size and a coloring
 * description are known, it builds off-screen bitmaps on a background coroutine, and each draw
 * pass then fades the next steps in and commits the ones that are done. All behavior runs through
 * one state field, which animateShapes, doFinish, hideAllShapes, onSizeChanged and the preparation
 * job replace with new state objects; size and coloring info may arrive in either order.
 * Steps-mode info paints each step's color onto a single layer, while image-mode info stacks a
 * background, a white cover that steps are cut out of, a fading layer and an outline. While
 * animating, draw keeps requesting frames and switches itself to the finished state, which commits
 * the remaining steps and calls the onFinish callback.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coloringstate.ColoringState
import coloringstate.FlagState
import coloringstate.SizedState
import com.garvolor.colorbynumber.domain.model.Size
import com.garvolor.logger.Logger
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The JvmOverloads constructor exposes the one-, two- and three-argument View constructors, so the
 * view can be created from code or inflated from a layout.
 */
class ColoringImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {
    /**
     * Holds the off-screen bitmaps for one prepared size, each paired with a Canvas that draws
     * into it. The variant follows the ColoringInfo type, and draw throws IllegalStateException if
     * the variant and the info type disagree.
     */
    sealed class ImageModeCanvas {
        /**
         * Steps-mode layers: shapesBitmap collects the committed steps in their own colors, and
         * animateBitmap is cleared and redrawn each frame with the steps still fading in.
         */
        class SingleImageCanvas(
            val shapesBitmap: Bitmap,
            val shapesCanvas: Canvas,
            val animateBitmap: Bitmap,
            val animateCanvas: Canvas,
        ) : ImageModeCanvas()

        /**
         * Image-mode layers, drawn bottom to top: the background image and background shapes, a
         * white cover with one white area per step, the per-frame fading layer, then the outline
         * shapes.
         */
        class LayeredImageCanvas(
            val bgBitmap: Bitmap,
            val bgCanvas: Canvas,
            val shapesBitmap: Bitmap,
            val shapesCanvas: Canvas,
            val animateBitmap: Bitmap,
            val animateCanvas: Canvas,
            val outlineBitmap: Bitmap,
            val outlineCanvas: Canvas,
        ) : ImageModeCanvas()
    }

    /**
     * Starts with neither a size nor coloring info. doAnimate decides whether prepared bitmaps go
     * to AnimatingState or straight to FinishedState, and doFinish clears it.
     */
    private var state: ColoringState =
        FlagState(
            doAnimate = true,
            doDraw = true,
        )

    companion object

    /**
     * Frees the pixel memory of every bitmap in the holder. The Canvas objects are left as they
     * are, so the holder must not be drawn into again afterwards.
     */
    private fun recycleBitmaps(imageModeCanvas: ImageModeCanvas) {
        when (imageModeCanvas) {
            is ImageModeCanvas.LayeredImageCanvas -> {
                imageModeCanvas.bgBitmap.recycle()
                imageModeCanvas.shapesBitmap.recycle()
                imageModeCanvas.animateBitmap.recycle()
                imageModeCanvas.outlineBitmap.recycle()
            }

            is ImageModeCanvas.SingleImageCanvas -> {
                imageModeCanvas.shapesBitmap.recycle()
                imageModeCanvas.animateBitmap.recycle()
            }
        }
    }

    /**
     * Starts a coroutine on the view's lifecycle scope that builds the layers for the given pixel
     * size, and returns its Job. Callers store that Job in PreparingState so the result can be
     * matched to it later. The view must be attached to a tree with a lifecycle owner, otherwise
     * the !! throws. Cancelling the job does not stop allocation or drawing already under way,
     * because that code never checks for cancellation; it only changes the hand-over check at the
     * end.
     */
    private fun startPreparing(
        coloringInfo: ColoringInfo,
        width: Int,
        height: Int,
    ): Job {
        val lifecycle = ViewTreeLifecycleOwner.get(this)!!
        return lifecycle.lifecycleScope.launch(Dispatchers.Default) {
            // Allocates the layers off the main thread and hands them over once ready
            val imageModeCanvas =
                when (coloringInfo) {
                    is ColoringInfo.StepsColoringInfo -> {
                        // Steps mode starts with two empty transparent bitmaps; steps are painted
                        // into them only while draw runs.
                        val shapesBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val animateBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        ImageModeCanvas.SingleImageCanvas(
                            shapesBitmap,
                            Canvas(shapesBitmap),
                            animateBitmap,
                            Canvas(animateBitmap),
                        )
                    }

                    is ColoringInfo.ImageColoringInfo -> {
                        // Four full-size ARGB_8888 layers take 16 bytes per pixel; at 1080x1920
                        // that is about 33 MB.
                        val bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val shapesBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val animateBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val outlineBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        ImageModeCanvas.LayeredImageCanvas(
                            bgBitmap,
                            Canvas(bgBitmap),
                            shapesBitmap,
                            Canvas(shapesBitmap),
                            animateBitmap,
                            Canvas(animateBitmap),
                            outlineBitmap,
                            Canvas(outlineBitmap),
                        ).apply {
                            // The background image and shapes go under the steps, which cover it in
                            // white until each is cut out, and the outline goes on top.
                            coloringInfo.bgImage?.let { BitmapFactory.decodeFile(it) }?.let {
                                // decodeFile returns null when the file cannot be decoded, and the
                                // background then stays transparent. Otherwise the image is
                                // stretched to the full layer size without keeping its aspect
                                // ratio.
                                bgCanvas.drawBitmap(it, null, Rect(0, 0, width, height), null)
                            }
                            // One anti-aliased paint is reused for all three layers, and its color
                            // is reset before each path.
                            val layerPaint = Paint().apply { isAntiAlias = true }
                            listOf(
                                bgCanvas to coloringInfo.bgShapes,
                                shapesCanvas to coloringInfo.coloringSteps,
                                outlineCanvas to coloringInfo.outlineShapes,
                            ).forEach { (layerCanvas, shapes) ->
                                val count = layerCanvas.save()
                                // Maps path coordinates to pixels separately on each axis: with
                                // pathsSize 1000x1000 and a 500x800 layer, x scales by 0.5 and y
                                // by 0.8. save and restoreToCount keep this scale from leaking
                                // into later drawing on the same canvas.
                                layerCanvas.scale(
                                    width.toFloat() / coloringInfo.pathsSize.width,
                                    height.toFloat() / coloringInfo.pathsSize.height,
                                    0f,
                                    0f,
                                )
                                shapes.forEach { shape ->
                                    layerPaint.color = if (layerCanvas === shapesCanvas) Color.WHITE else shape.color
                                    layerCanvas.drawPath(shape.path, layerPaint)
                                }
                                layerCanvas.restoreToCount(count)
                            }
                        }
                    }
                }
            // Read here because inside the NonCancellable block coroutineContext[Job] would be
            // NonCancellable itself, which is always active.
            val preparingJob = coroutineContext[Job]
            // NonCancellable lets a cancelled job still reach the check below and recycle its
            // bitmaps. Main is used because the state field is read and written on that thread.
            withContext(NonCancellable + Dispatchers.Main) {
                // The result is used only if this job was not cancelled and is still the one
                // stored in the current PreparingState. A newer size, new coloring info or
                // hideAllShapes replaces or drops it, and the bitmaps are then recycled instead.
                if (preparingJob?.isActive == true && (state as? PreparingState)?.prepareJob === preparingJob) {
                    onBitmapsPrepared(imageModeCanvas)
                } else {
                    recycleBitmaps(imageModeCanvas)
                }
            }
        }
    }

    /**
     * Moves from PreparingState to AnimatingState, with the start time set to now and no committed
     * steps, or to FinishedState when doAnimate was cleared. It then invalidates so draw picks up
     * the new state. Any other state means the preparation is stale, so the bitmaps are recycled.
     */
    private fun onBitmapsPrepared(imageModeCanvas: ImageModeCanvas) {
        Logger.log("ColoringImageView onBitmapsPrepared")
        val current = state
        if (current !is PreparingState) {
            recycleBitmaps(imageModeCanvas)
            return
        }
        state =
            if (current.doAnimate) {
                AnimatingState(
                    current.width,
                    current.height,
                    imageModeCanvas,
                    current.coloringInfo,
                    SystemClock.uptimeMillis(),
                    0,
                    current.onFinish,
                )
            } else {
                FinishedState(
                    current.width,
                    current.height,
                    imageModeCanvas,
                    current.coloringInfo,
                    0,
                    false,
                    current.onFinish,
                )
            }
        invalidate()
    }

    /**
     * Supplies new coloring info and a callback, and what happens depends on whether a size and
     * bitmaps already exist. Without a size the info is only stored. With a size but no bitmaps,
     * preparation starts. With bitmaps in place, they are reused.
     */
    fun animateShapes(
        coloringInfo: ColoringInfo,
        onFinish: (Boolean) -> Unit,
    ) {
        Logger.log("ColoringImageView animateShapes coloringInfo = $coloringInfo")
        state =
            when (val current = state) {
                is FlagState -> {
                    // Coming from FlagState, setting coloring info re-enables drawing even if
                    // hideAllShapes cleared doDraw earlier.
                    ReadyState(
                        coloringInfo,
                        doAnimate = current.doAnimate,
                        doDraw = true,
                        onFinish,
                    )
                }

                is SizedState -> {
                    // The size is already known, so the layers can be built right away at that
                    // size.
                    PreparingState(
                        current.width,
                        current.height,
                        coloringInfo,
                        current.doAnimate,
                        current.doDraw,
                        startPreparing(coloringInfo, current.width, current.height),
                        onFinish,
                    )
                }

                is ReadyState -> {
                    ReadyState(
                        coloringInfo = coloringInfo,
                        doAnimate = current.doAnimate,
                        doDraw = current.doDraw,
                        onFinish,
                    )
                }

                is PreparingState -> {
                    // The older job is cancelled and replaced. Its hand-over check in
                    // startPreparing then fails, and it recycles its own bitmaps.
                    current.prepareJob.cancel()
                    PreparingState(
                        current.width,
                        current.height,
                        coloringInfo,
                        current.doAnimate,
                        current.doDraw,
                        startPreparing(coloringInfo, current.width, current.height),
                        onFinish,
                    )
                }

                is AnimatingState -> {
                    // Keeps the existing bitmaps and start time but restarts the committed count
                    // at 0, so the next frame re-commits steps from 0 up to the current position
                    // using the new info.
                    AnimatingState(
                        current.width,
                        current.height,
                        current.imageModeCanvas,
                        coloringInfo,
                        startTime = current.startTime,
                        coloredShapes = 0,
                        onFinish,
                    )
                }

                is FinishedState -> {
                    // Keeps the committed count, so the next draw applies only the steps of the
                    // new info beyond that count and calls the new onFinish.
                    FinishedState(
                        current.width,
                        current.height,
                        current.imageModeCanvas,
                        coloringInfo,
                        coloredShapes = current.coloredShapes,
                        current.forceFinished,
                        onFinish,
                    )
                }
            }
        invalidate()
    }

    /**
     * Ends the animation early. Before bitmaps exist it only clears doAnimate, so
     * onBitmapsPrepared later goes straight to FinishedState. Once animating or finished, it moves
     * to FinishedState with forceFinished set, and the next draw commits all remaining steps and
     * passes true to onFinish.
     */
    fun doFinish() {
        state =
            when (val current = state) {
                is FlagState -> {
                    FlagState(
                        doAnimate = false,
                        doDraw = current.doDraw,
                    )
                }

                is SizedState -> {
                    SizedState(
                        current.width,
                        current.height,
                        doAnimate = false,
                        current.doDraw,
                    )
                }

                is ReadyState -> {
                    ReadyState(
                        coloringInfo = current.coloringInfo,
                        doAnimate = false,
                        doDraw = current.doDraw,
                        onFinish = current.onFinish,
                    )
                }

                is PreparingState -> {
                    // The running job is kept and only the flag changes, so its result is still
                    // used when it arrives.
                    PreparingState(
                        current.width,
                        current.height,
                        current.coloringInfo,
                        doAnimate = false,
                        current.doDraw,
                        current.prepareJob,
                        current.onFinish,
                    )
                }

                is AnimatingState -> {
                    // Carries over the committed count so the finished pass starts where the
                    // animation stopped instead of redoing earlier steps.
                    FinishedState(
                        width = current.width,
                        height = current.height,
                        imageModeCanvas = current.imageModeCanvas,
                        coloringInfo = current.coloringInfo,
                        coloredShapes = current.coloredShapes,
                        forceFinished = true,
                        onFinish = current.onFinish,
                    )
                }

                is FinishedState -> {
                    FinishedState(
                        width = current.width,
                        height = current.height,
                        imageModeCanvas = current.imageModeCanvas,
                        coloringInfo = current.coloringInfo,
                        coloredShapes = current.coloredShapes,
                        forceFinished = true,
                        onFinish = current.onFinish,
                    )
                }
            }
        invalidate()
    }

    /**
     * Created once and reused on every frame instead of being allocated in draw; shapePaint and
     * animatePaint get their color changed for each step.
     */
    private val bitmapPaint = Paint()
    private val shapePaint = Paint()
    private val animatePaint = Paint()
    /**
     * Drawing a transparent source in SRC_OUT mode leaves zero alpha wherever the path covers.
     * This punches the step's area out of the white cover and lets the background layer show
     * through, while anti-aliasing softens the cut edges.
     */
    private val clearPaint =
        Paint().apply {
            color = Color.TRANSPARENT
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            isAntiAlias = true
        }

    /**
     * Draws only in AnimatingState and FinishedState; every other state leaves just what
     * super.draw painted. Each animating frame works out its position from the elapsed time, not
     * from a frame count, so a slow frame rate skips ahead rather than slowing the animation.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val currentState = state
        if (currentState is FlagState ||
            currentState is ReadyState ||
            currentState is SizedState ||
            currentState is PreparingState
        ) {
            return
        }

        if (currentState is AnimatingState) {
            val currentTime = SystemClock.uptimeMillis()
            val shapesCount = currentState.coloringInfo.shapesCount
            // Returns before shapeTime divides by the step count; no further frame is requested
            // from here.
            if (shapesCount == 0) return

            // The whole reveal is spread over 8000 ms, so each step gets 8000 / shapesCount ms,
            // cut to a whole number by integer division. Example: 100 steps give a shapeTime of 80
            // ms and a fadeTime of 15 * 80 = 1200 ms.
            val animationDuration: Long = 8000
            val shapeTime: Long = animationDuration / shapesCount
            // Number of step slots elapsed, rounded to the nearest whole slot. Example with 100
            // steps: 2000 ms after the start gives 2000 / 80 = 25.
            val doneSteps: Int = ((currentTime - currentState.startTime) / shapeTime.toFloat()).roundToInt()
            val fadeSteps = 15
            val fadeTime = fadeSteps * shapeTime

            val stepsToFadingIn = fadeSteps
            // Continuing the example, fadeInStartStep is 25 - 15 = 10 and fadingStepsCount is
            // min(100 - 10, 15) = 15. Early on the start step is negative, so the count stays at
            // 15. It drops only near the end and reaches 0 once doneSteps reaches shapesCount +
            // 15.
            val fadeInStartStep = doneSteps - stepsToFadingIn
            val fadingStepsCount = min(shapesCount - fadeInStartStep, fadeSteps).coerceAtLeast(0)

            // This is the first step still fading; everything before it is done. Example: 25 - 15
            // - 1 = 9, so steps 0 to 8 are committed and steps 9 to 23 fade. It is clamped so it
            // never drops below 0 or passes the step count.
            val fadeOutStartStep = (doneSteps - fadeSteps - 1).coerceIn(0, shapesCount)

            // coloredShapes records how many steps are already baked into the shapes bitmap. Each
            // step is therefore committed once, and only when the window moves past it.
            if (fadeOutStartStep > currentState.coloredShapes) {
                when (val imageModeCanvas = currentState.imageModeCanvas) {
                    is ImageModeCanvas.LayeredImageCanvas -> {
                        val coloringInfo =
                            when (val info = currentState.coloringInfo) {
                                is ColoringInfo.StepsColoringInfo -> throw IllegalStateException()
                                is ColoringInfo.ImageColoringInfo -> info
                            }
                        val canvasUsed = imageModeCanvas.shapesCanvas

                        val scaleX = measuredWidth.toFloat() / coloringInfo.pathsSize.width
                        val scaleY = measuredHeight.toFloat() / coloringInfo.pathsSize.height
                        val count = canvasUsed.save()
                        canvasUsed.scale(scaleX, scaleY, 0f, 0f)
                        // Committing in layered mode cuts each step's area out of the white cover
                        // instead of painting its color. The restore in finally removes the scale
                        // from the canvas even if a step lookup throws.
                        try {
                            (currentState.coloredShapes until fadeOutStartStep).forEach { shapesCount ->
                                val shape = coloringInfo.coloringSteps[shapesCount]
                                imageModeCanvas.shapesCanvas.drawPath(shape.path, clearPaint)
                            }
                        } finally {
                            canvasUsed.restoreToCount(count)
                        }

                        // Mutates the state object in place; the next frame starts committing from
                        // this index.
                        currentState.coloredShapes = fadeOutStartStep
                    }

                    is ImageModeCanvas.SingleImageCanvas -> {
                        val canvasUsed = imageModeCanvas.shapesCanvas

                        val scaleX = measuredWidth.toFloat() / currentState.coloringInfo.pathsSize.width
                        val scaleY = measuredHeight.toFloat() / currentState.coloringInfo.pathsSize.height
                        val count = canvasUsed.save()
                        canvasUsed.scale(scaleX, scaleY, 0f, 0f)
                        // Steps mode commits a step by painting it in its own color onto the
                        // shapes bitmap, and that paint stays there.
                        try {
                            (currentState.coloredShapes until fadeOutStartStep).forEach { shapesCount ->
                                val shape =
                                    when (val info = currentState.coloringInfo) {
                                        is ColoringInfo.StepsColoringInfo -> info.coloringSteps[shapesCount]
                                        is ColoringInfo.ImageColoringInfo -> throw IllegalStateException()
                                    }
                                shapePaint.color = shape.color
                                imageModeCanvas.shapesCanvas.drawPath(shape.path, shapePaint)
                            }
                        } finally {
                            canvasUsed.restoreToCount(count)
                        }
                        currentState.coloredShapes = fadeOutStartStep
                    }
                }
            }

            // This block is skipped once the window has run past the last step, which leaves the
            // fading layer as it was last drawn.
            if (fadingStepsCount > 0) {
                when (val imageModeCanvas = currentState.imageModeCanvas) {
                    is ImageModeCanvas.LayeredImageCanvas -> {
                        // Cleared on every frame so only the steps in the current window appear on
                        // this layer, each at its current alpha.
                        imageModeCanvas.animateCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        val canvasUsed = imageModeCanvas.animateCanvas

                        val scaleX = measuredWidth.toFloat() / currentState.coloringInfo.pathsSize.width
                        val scaleY = measuredHeight.toFloat() / currentState.coloringInfo.pathsSize.height
                        val count = canvasUsed.save()
                        canvasUsed.scale(scaleX, scaleY, 0f, 0f)
                        try {
                            // Start time of the first fading step's slot. In the example, with
                            // start time S, step 9 and 80 ms slots, it is S + 720.
                            val startTimeThisRender = fadeOutStartStep * shapeTime + currentState.startTime
                            (0 until fadingStepsCount).forEach { activeStep ->
                                val fadingShapeIndex = fadeOutStartStep + activeStep
                                val animationStartTime = activeStep * shapeTime + startTimeThisRender
                                // timeLeftToFadeInShape and fadeStartTime cancel out, so fadeStep
                                // is just the time elapsed since this step's slot divided by
                                // fadeTime, clamped to 0..1. Example at 2000 ms: step 9 has 1280
                                // ms elapsed, giving 1.0 and alpha 255. Step 23 starts at S +
                                // 1840, has 160 ms elapsed and gets 160 / 1200 ≈ 0.133, alpha 34.
                                // Steps whose slot is still in the future get alpha 0.
                                val shapeDoneTime = currentTime - animationStartTime
                                val timeLeftToFadeInShape = fadeTime - shapeDoneTime
                                val fadeStartTime = fadeTime - timeLeftToFadeInShape
                                val fadeStep =
                                    (fadeStartTime.toFloat() / fadeTime).coerceIn(
                                        0f,
                                        1f,
                                    )
                                val info =
                                    when (val coloringInfo = currentState.coloringInfo) {
                                        is ColoringInfo.StepsColoringInfo -> throw IllegalStateException()
                                        is ColoringInfo.ImageColoringInfo -> coloringInfo
                                    }
                                // The window can reach past the last step. With 5 steps and
                                // doneSteps 0, fadeOutStartStep is 0 and fadingStepsCount is min(5
                                // + 15, 15) = 15, so indices 5 to 14 do not exist.
                                val coloringSteps = info.coloringSteps
                                // Layered mode tolerates a missing step: it logs the counts and a
                                // non-fatal error and skips that shape instead of throwing. Steps
                                // mode below skips a missing step without logging.
                                val shape = coloringSteps.getOrNull(fadingShapeIndex)
                                if (shape != null) {
                                    // Alpha is set after the color because setting the color also
                                    // replaces the paint's alpha.
                                    animatePaint.color = shape.color
                                    animatePaint.alpha = (fadeStep * 255f).roundToInt()
                                    imageModeCanvas.animateCanvas.drawPath(shape.path, animatePaint)
                                } else {
                                    Logger.log(
                                        "coloringSteps = ${coloringSteps.size}" +
                                            ", index = $fadingShapeIndex" +
                                            ", bgImage = ${info.bgImage}",
                                    )
                                    Logger.nonFatal(Exception("Cannot find step for coloring"))
                                }
                            }
                        } finally {
                            canvasUsed.restoreToCount(count)
                        }
                    }

                    is ImageModeCanvas.SingleImageCanvas -> {
                        imageModeCanvas.animateCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        val canvasUsed = imageModeCanvas.animateCanvas

                        val scaleX = measuredWidth.toFloat() / currentState.coloringInfo.pathsSize.width
                        val scaleY = measuredHeight.toFloat() / currentState.coloringInfo.pathsSize.height
                        val count = canvasUsed.save()
                        canvasUsed.scale(scaleX, scaleY, 0f, 0f)
                        try {
                            // Same timing math as the layered branch above, giving the same alpha
                            // for the same step and time.
                            val startTimeThisRender = fadeOutStartStep * shapeTime + currentState.startTime
                            (0 until fadingStepsCount).forEach { activeStep ->
                                val fadingShapeIndex = fadeOutStartStep + activeStep
                                val animationStartTime = activeStep * shapeTime + startTimeThisRender
                                val shapeDoneTime = currentTime - animationStartTime
                                val timeLeftToFadeInShape = fadeTime - shapeDoneTime
                                val fadeStartTime = fadeTime - timeLeftToFadeInShape
                                val fadeStep =
                                    (fadeStartTime.toFloat() / fadeTime).coerceIn(
                                        0f,
                                        1f,
                                    )
                                val shape =
                                    when (val info = currentState.coloringInfo) {
                                        is ColoringInfo.StepsColoringInfo -> info.coloringSteps.getOrNull(fadingShapeIndex) ?: return@forEach
                                        is ColoringInfo.ImageColoringInfo -> throw IllegalStateException()
                                    }
                                animatePaint.color = shape.color
                                animatePaint.alpha = (fadeStep * 255f).roundToInt()
                                imageModeCanvas.animateCanvas.drawPath(shape.path, animatePaint)
                            }
                        } finally {
                            canvasUsed.restoreToCount(count)
                        }
                    }
                }
            }
            // Composites the layers onto the view canvas. Background and outline are scaled
            // through source and destination rectangles. The cover and fading layers are drawn
            // unscaled at the origin, because they were created at the width and height passed to
            // onSizeChanged.
            when (val imageModeCanvas = currentState.imageModeCanvas) {
                is ImageModeCanvas.LayeredImageCanvas -> {
                    // A white base under the background layer, which may be transparent where no
                    // image or background shape was drawn.
                    canvas.drawColor(Color.WHITE)

                    // hideAllShapes and onSizeChanged recycle layers; these checks skip a recycled
                    // layer instead of drawing it.
                    if (!imageModeCanvas.bgBitmap.isRecycled) {
                        canvas.drawBitmap(
                            imageModeCanvas.bgBitmap,
                            Rect(
                                0,
                                0,
                                imageModeCanvas.bgBitmap.width,
                                imageModeCanvas.bgBitmap.height,
                            ),
                            Rect(0, 0, width, height),
                            bitmapPaint,
                        )
                    }
                    if (!imageModeCanvas.shapesBitmap.isRecycled) {
                        canvas.drawBitmap(imageModeCanvas.shapesBitmap, 0f, 0f, bitmapPaint)
                    }
                    if (!imageModeCanvas.animateBitmap.isRecycled) {
                        canvas.drawBitmap(imageModeCanvas.animateBitmap, 0f, 0f, bitmapPaint)
                    }
                    if (!imageModeCanvas.outlineBitmap.isRecycled) {
                        canvas.drawBitmap(
                            imageModeCanvas.outlineBitmap,
                            Rect(
                                0,
                                0,
                                imageModeCanvas.outlineBitmap.width,
                                imageModeCanvas.outlineBitmap.height,
                            ),
                            Rect(0, 0, width, height),
                            bitmapPaint,
                        )
                    }
                    // Requests the next frame. This call inside draw keeps the animation running,
                    // and it also delivers the frame that runs the FinishedState branch after the
                    // switch below.
                    invalidate()
                    // The animation ends once no steps are fading. With 100 steps,
                    // fadingStepsCount reaches 0 at doneSteps 115 while fadeOutStartStep is 99.
                    // The one step still uncommitted is then finished by the FinishedState branch.
                    if (fadingStepsCount == 0 || fadeOutStartStep == shapesCount) {
                        state =
                            FinishedState(
                                width = currentState.width,
                                height = currentState.height,
                                imageModeCanvas = currentState.imageModeCanvas,
                                coloringInfo = currentState.coloringInfo,
                                coloredShapes = currentState.coloredShapes,
                                forceFinished = false,
                                onFinish = currentState.onFinish,
                            )
                    }
                }

                is ImageModeCanvas.SingleImageCanvas -> {
                    // Steps mode has no white base or background, so areas not yet painted stay
                    // transparent over whatever super.draw painted.
                    if (!imageModeCanvas.shapesBitmap.isRecycled) {
                        canvas.drawBitmap(imageModeCanvas.shapesBitmap, 0f, 0f, bitmapPaint)
                    }
                    if (!imageModeCanvas.animateBitmap.isRecycled) {
                        canvas.drawBitmap(imageModeCanvas.animateBitmap, 0f, 0f, bitmapPaint)
                    }
                    invalidate()
                    if (fadingStepsCount == 0 || fadeOutStartStep == shapesCount) {
                        state =
                            FinishedState(
                                width = currentState.width,
                                height = currentState.height,
                                imageModeCanvas = currentState.imageModeCanvas,
                                coloringInfo = currentState.coloringInfo,
                                coloredShapes = currentState.coloredShapes,
                                forceFinished = false,
                                onFinish = currentState.onFinish,
                            )
                    }
                }
            }
        } else if (currentState is FinishedState) {
            // These view-size scales are used by the steps branch; the layered branch computes the
            // same values from its own cast info.
            val scaleX = measuredWidth.toFloat() / currentState.coloringInfo.pathsSize.width
            val scaleY = measuredHeight.toFloat() / currentState.coloringInfo.pathsSize.height
            when (val imageModeCanvas = currentState.imageModeCanvas) {
                is ImageModeCanvas.LayeredImageCanvas -> {
                    val coloringInfo =
                        when (val info = currentState.coloringInfo) {
                            is ColoringInfo.StepsColoringInfo -> throw IllegalStateException()
                            is ColoringInfo.ImageColoringInfo -> info
                        }
                    canvas.drawColor(Color.WHITE)

                    val canvasUsed = imageModeCanvas.shapesCanvas

                    val scaleX = measuredWidth.toFloat() / coloringInfo.pathsSize.width
                    val scaleY = measuredHeight.toFloat() / coloringInfo.pathsSize.height
                    val count = canvasUsed.save()
                    canvasUsed.scale(scaleX, scaleY, 0f, 0f)
                    // Cuts out every step not yet cut, from coloredShapes to shapesCount, so a
                    // forced finish reveals the whole background at once.
                    try {
                        (currentState.coloredShapes until coloringInfo.shapesCount).forEach { shapesCount ->
                            val shape = coloringInfo.coloringSteps[shapesCount]
                            imageModeCanvas.shapesCanvas.drawPath(shape.path, clearPaint)
                        }
                    } finally {
                        canvasUsed.restoreToCount(count)
                    }

                    // Recording the full count makes later draws in this state skip the cutting
                    // loop and only composite the layers.
                    currentState.coloredShapes = coloringInfo.shapesCount
                    // The fading layer is left out here, since every step has now been cut out of
                    // the cover.
                    canvas.drawBitmap(
                        imageModeCanvas.bgBitmap,
                        Rect(
                            0,
                            0,
                            imageModeCanvas.bgBitmap.width,
                            imageModeCanvas.bgBitmap.height,
                        ),
                        Rect(0, 0, width, height),
                        bitmapPaint,
                    )
                    canvas.drawBitmap(imageModeCanvas.shapesBitmap, 0f, 0f, bitmapPaint)

                    canvas.drawBitmap(
                        imageModeCanvas.outlineBitmap,
                        Rect(
                            0,
                            0,
                            imageModeCanvas.outlineBitmap.width,
                            imageModeCanvas.outlineBitmap.height,
                        ),
                        Rect(0, 0, width, height),
                        bitmapPaint,
                    )

                    // Reports completion; forceFinished is true only when doFinish ended the
                    // animation. This call sits in draw, so it runs again on any later redraw
                    // while the view stays in FinishedState.
                    currentState.onFinish(currentState.forceFinished)
                }

                is ImageModeCanvas.SingleImageCanvas -> {
                    // Steps mode paints every remaining step in its own color, then draws the
                    // shapes bitmap onto the view canvas. The scale applied here affects only the
                    // shapes canvas, not the view canvas.
                    val canvasUsed = imageModeCanvas.shapesCanvas
                    val count = canvasUsed.save()
                    canvasUsed.scale(scaleX, scaleY, 0f, 0f)
                    try {
                        val coloringInfo =
                            when (val info = currentState.coloringInfo) {
                                is ColoringInfo.StepsColoringInfo -> info
                                is ColoringInfo.ImageColoringInfo -> throw IllegalStateException()
                            }
                        (currentState.coloredShapes until coloringInfo.coloringSteps.size).forEach { shapesCount ->
                            val shape = coloringInfo.coloringSteps[shapesCount]
                            shapePaint.color = shape.color
                            imageModeCanvas.shapesCanvas.drawPath(shape.path, shapePaint)
                        }
                        canvas.drawBitmap(imageModeCanvas.shapesBitmap, 0f, 0f, bitmapPaint)
                        currentState.coloredShapes = coloringInfo.coloringSteps.size
                        currentState.onFinish(currentState.forceFinished)
                    } finally {
                        canvasUsed.restoreToCount(count)
                    }
                }
            }
        }
    }

    /**
     * Stops showing shapes. States without bitmaps clear doDraw and keep whatever info they hold.
     * A preparation in progress falls back to SizedState, losing its coloring info and callback;
     * its job then fails the hand-over check and recycles its own bitmaps. Animating or finished
     * states recycle their bitmaps and return to SizedState with both flags set.
     */
    fun hideAllShapes() {
        Logger.log("ColoringImageView hideAllShapes")
        state =
            when (val current = state) {
                is FlagState ->
                    FlagState(
                        doAnimate = current.doAnimate,
                        doDraw = false,
                    )

                is ReadyState ->
                    ReadyState(
                        coloringInfo = current.coloringInfo,
                        doAnimate = current.doAnimate,
                        doDraw = false,
                        onFinish = current.onFinish,
                    )

                is SizedState ->
                    SizedState(
                        width = current.width,
                        height = current.height,
                        doAnimate = current.doAnimate,
                        doDraw = false,
                    )

                is PreparingState ->
                    SizedState(
                        width = current.width,
                        height = current.height,
                        doAnimate = current.doAnimate,
                        doDraw = false,
                    )

                is AnimatingState -> {
                    // Recycled here because the new state holds no reference to these bitmaps.
                    recycleBitmaps(current.imageModeCanvas)
                    // Uses the view's current width and height properties rather than the size
                    // stored in the state.
                    SizedState(
                        width,
                        height,
                        doAnimate = true,
                        doDraw = true,
                    )
                }

                is FinishedState -> {
                    recycleBitmaps(current.imageModeCanvas)
                    SizedState(
                        width,
                        height,
                        doAnimate = true,
                        doDraw = true,
                    )
                }
            }
        // postInvalidate queues the redraw through the view's message queue, so it can also be
        // called from a non-UI thread.
        postInvalidate()
    }

    /**
     * Rebuilds for the new size. It first releases what the old size owned, by cancelling a
     * running preparation or recycling bitmaps. It then maps each state to its sized counterpart,
     * starting preparation whenever coloring info is already known.
     */
    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        // createBitmap rejects non-positive dimensions, so a zero or negative size is ignored and
        // the old state is kept.
        if (w <= 0 || h <= 0) return

        Logger.log("ColoringImageView onSizeChanged w = $w, h = $h")

        val current = state
        if (current is FlagState ||
            current is ReadyState ||
            current is SizedState
        ) {
            // Do nothing
        } else if (current is PreparingState) {
            current.prepareJob.cancel()
        } else if (current is AnimatingState) {
            recycleBitmaps(current.imageModeCanvas)
        } else if (current is FinishedState) {
            recycleBitmaps(current.imageModeCanvas)
        }

        state =
            when (val current = state) {
                is FlagState -> {
                    // The size is now known but there is no coloring info yet, so preparation
                    // waits for animateShapes.
                    SizedState(w, h, current.doAnimate, current.doDraw)
                }

                is SizedState -> {
                    SizedState(w, h, current.doAnimate, current.doDraw)
                }

                is ReadyState -> {
                    // The info arrived before the size; now both are known, so preparation starts.
                    PreparingState(
                        width = w,
                        height = h,
                        coloringInfo = current.coloringInfo,
                        doAnimate = current.doAnimate,
                        doDraw = current.doDraw,
                        prepareJob = startPreparing(current.coloringInfo, w, h),
                        onFinish = current.onFinish,
                    )
                }

                is PreparingState -> {
                    current.prepareJob.cancel()
                    PreparingState(
                        width = w,
                        height = h,
                        coloringInfo = current.coloringInfo,
                        doAnimate = current.doAnimate,
                        doDraw = current.doDraw,
                        prepareJob = startPreparing(current.coloringInfo, w, h),
                        onFinish = current.onFinish,
                    )
                }

                is AnimatingState -> {
                    // A running animation restarts from the beginning at the new size, because
                    // onBitmapsPrepared sets a fresh start time and zero committed steps.
                    PreparingState(
                        w,
                        h,
                        current.coloringInfo,
                        doAnimate = true,
                        doDraw = true,
                        prepareJob = startPreparing(current.coloringInfo, w, h),
                        current.onFinish,
                    )
                }

                is FinishedState -> {
                    // A finished view is rebuilt without animating: doAnimate false sends
                    // onBitmapsPrepared straight to FinishedState, whose first draw commits all
                    // steps at once.
                    PreparingState(
                        w,
                        h,
                        current.coloringInfo,
                        doAnimate = false,
                        doDraw = true,
                        prepareJob = startPreparing(current.coloringInfo, w, h),
                        current.onFinish,
                    )
                }
            }
    }
}
