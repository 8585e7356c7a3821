/*
 * Draws one palette colour as a disc with its number, a progress ring, a remaining-shapes counter
 * badge and a tray behind it, and animates between unselected, selected, completed and removed
 * looks. Every public setter and every dispatchDraw pass goes through dispatchTransition, which
 * picks a handler by the type of the single mutable state, stores the state the handler returns
 * and refuses nested calls. Draw handlers both paint and return the next state. They advance the
 * nested ring, tray and removal sub-states from SystemClock.elapsedRealtime and call
 * postInvalidate while anything is still moving, so an animation advances only as new frames are
 * drawn. Most steps last 250 ms, and completion spans 900 ms.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.withSave
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.CounterLabel
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.CounterRenderState
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.LabelState
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.NoCounter
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.PaletteItem
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.ShapeCounter
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.ShapeCounterState
import com.garvolor.common.utils.lazyUnsafe
import java.util.LinkedList

class PaletteItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Sizes in pixels from dimension resources. The disc is bottom-aligned, so each look places
     * its centre at height minus half of its own size.
     */
    private val itemSize = resources.getDimension(R.dimen.gameScene_palette_item_size)
    private val selectedItemSize = resources.getDimension(R.dimen.gameScene_palette_selectedItem_size)
    private val innerItemSize = resources.getDimension(R.dimen.gameScene_palette_innerItem_size)
    private val progressSize = resources.getDimension(R.dimen.gameScene_palette_progress_size)
    private val progressThickness = resources.getDimension(R.dimen.gameScene_palette_progressTrack_thickness)
    private val selectedTopSpace = resources.getDimension(R.dimen.gameScene_palette_selectedItem_topSpace)

    /**
     * Each bitmap is loaded on the first draw that needs it, not at construction. The counter
     * bitmaps are picked per background in drawCounterTransition.
     */
    private val icCheckColor by lazyUnsafe { loadBitmap(R.drawable.pn_results_ic_Check) }
    private val trayActiveColor by lazyUnsafe { loadBitmap(R.drawable.gr_palette_itemTray_activeColor) }
    private val grayCounter by lazyUnsafe { loadBitmap(R.drawable.gr_palette_counter_gray) }
    private val blueCounter by lazyUnsafe { loadBitmap(R.drawable.gr_palette_counter_blue) }
    private val greenCounter by lazyUnsafe { loadBitmap(R.drawable.gr_palette_counter_green) }
    private val pinkCounter by lazyUnsafe { loadBitmap(R.drawable.gr_palette_counter_pink) }
    private val purpleCounter by lazyUnsafe { loadBitmap(R.drawable.gr_palette_counter_purple) }
    private val whiteCounter by lazyUnsafe { loadBitmap(R.drawable.gr_palette_counter_white) }

    /**
     * Holds at most the last 100 transition messages; the oldest is dropped when a 101st is added.
     */
    private val stateLog = LinkedList<String>()
    /**
     * True only while dispatchTransition runs a handler, so a handler that calls back into any
     * setter of this view makes that inner call throw.
     */
    private var transitioning = false
    /**
     * Decides what gets drawn; only dispatchTransition replaces it.
     */
    private var state: State = Initial

    /* INIT ===============================================================================================================================================================*/

    private val overshootInterpolator = OvershootInterpolator(1.6f)

    /**
     * Used by every look for the white disc under the colour. Completion fades it, so each draw
     * sets its alpha before use.
     */
    private val whitePaint = Paint().apply {
        color = Color.WHITE
        isFilterBitmap = true
        isAntiAlias = true
    }

    /**
     * Colour and alpha are rewritten on every draw, so no value carries over from one look to the
     * next.
     */
    private val fillPaint = Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
    }

    private val textPaint = Paint().apply {
        val fontFace = ResourcesCompat.getFont(context, R.font.noto_sans_medium)
        textSize = resources.getDimensionPixelSize(R.dimen.gameScene_palette_item_textSize).toFloat()
        typeface = fontFace
        textAlign = Paint.Align.CENTER
        isFilterBitmap = true
        isAntiAlias = true
    }

    /**
     * Round-capped stroke for the ring; drawProgressArc sets its colour and alpha on each frame.
     */
    private val progressPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        strokeWidth = progressThickness
        isFilterBitmap = true
    }

    /**
     * Gets a SRC_IN colour filter on each frame, so the check bitmap takes the item's colour while
     * keeping its own shape and transparency.
     */
    private val checkPaint = Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
    }

    private val trayPaint = Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
    }

    /**
     * Counter badge metrics. The badge is a square of counterSize pixels near the top right.
     * counterTextWidth is the widest text allowed before counterStateFor shrinks the text size.
     */
    private val counterSize = resources.getDimensionPixelSize(R.dimen.gameScene_palette_shapesCounter_size)
    private val counterMarginEnd = resources.getDimensionPixelSize(R.dimen.gameScene_palette_shapesCounter_marginEnd)
    private val counterMarginTop = resources.getDimensionPixelSize(R.dimen.gameScene_palette_shapesCounter_marginTop)
    private val counterTextSize = resources.getDimension(R.dimen.gameScene_palette_shapesCounter_textSize)
    private val counterTextMarginTop = resources.getDimension(R.dimen.gameScene_palette_shapesCounter_textMarginTop)
    private val counterTextWidth = resources.getDimension(R.dimen.gameScene_palette_shapesCounter_textWidth)
    private val counterTextHeight = resources.getDimension(R.dimen.gameScene_palette_shapesCounter_textHeight)

    private val bitmapPaint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Its textSize is overwritten both when counterStateFor measures and when
     * drawCounterTransition draws, so it holds whichever size was set last.
     */
    private val counterTextPaint = Paint().apply {
        color = Color.BLACK
        textSize = counterTextSize
        typeface = ResourcesCompat.getFont(context, R.font.noto_sans_semi_bold)
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        isSubpixelText = false
    }

    /**
     * Scratch rectangles reused by several draw methods as text bounds, bitmap source rect, arc
     * bounds and bitmap destination. Each use sets them first, so no value is expected to survive
     * between calls.
     */
    private val textBounds = Rect()
    private val boundsF = RectF()

    /* PUBLIC API =========================================================================================================================================================*/

    override fun dispatchDraw(canvas: Canvas) {
        // Each frame draws the current look and stores the next state. The Initial and Finished
        // states draw nothing.
        val centerX = width / 2f

        // A pending selection is drawn at its stored fraction and turned into AnimateSelect with
        // its start time backdated by fraction times 250 ms. For a fraction of 0.4 the start lies
        // 100 ms in the past, so the next frame continues at 0.4 instead of restarting. Selected
        // frames advance the tray slide only after drawing with the old value.
        dispatchTransition(
            onNone = { it },
            onAwaitingSelect = {
                val progressState = drawSelectTransition(
                    canvas, centerX, it.animationProgress, it.color.value, it.number, it.numberColor,
                    it.progressState, it.bgState
                )
                State.AnimateSelect(
                    it.color,
                    it.number,
                    it.numberColor,
                    SystemClock.elapsedRealtime() - (it.animationProgress * 250f).toLong(),
                    it.animationProgress,
                    progressState,
                    it.bgState
                )
            },
            onSelected = {
                val progressState = drawSelected(
                    canvas, centerX, it.color.value, it.progressState, it.number, it.numberColor, it.bgState
                )
                it.copy(progressState = progressState, bgState = advanceBgState(this, it.bgState))
            },
            onUnselected = {
                drawUnselected(canvas, centerX, it.color.value, it.number, it.numberColor)
                it
            },
            onSelecting = {
                val fraction = (SystemClock.elapsedRealtime() - it.startTime) / 250f
                if (fraction >= 1f) {
                    // Once 250 ms have passed, the selecting animation snaps to the selected look
                    // in the same frame, so no frame is drawn with a fraction above 1.
                    val progressState = drawSelected(
                        canvas, centerX, it.color.value, it.progressState, it.number, it.numberColor, it.bgState
                    )
                    // The tray keeps advancing here, so a slide that is still running is carried
                    // over into Selected.
                    State.Selected(it.color, it.number, it.numberColor, progressState, advanceBgState(this, it.bgState))
                } else {
                    // The fraction is elapsed time over 250 ms; 125 ms after the start it is 0.5,
                    // halfway between the two looks.
                    val progressState = drawSelectTransition(
                        canvas, centerX, fraction, it.color.value, it.number, it.numberColor,
                        it.progressState, it.bgState
                    )
                    it.copy(
                        animationProgress = fraction,
                        progressState = progressState,
                        bgState = advanceBgState(this, it.bgState)
                    )
                }
            },
            onUnselecting = {
                val fraction = (SystemClock.elapsedRealtime() - it.startTime) / 250f
                if (fraction >= 1f) {
                    // The unselected look draws no tray, so bgState is dropped here. The progress
                    // state is kept for a later selection.
                    drawUnselected(canvas, centerX, it.color.value, it.number, it.numberColor)
                    State.Unselected(it.color, it.number, it.numberColor, it.progressState)
                } else {
                    // Passing 1 minus the fraction runs the shared transition backwards, from the
                    // selected look at 0 ms to the unselected one at 250 ms.
                    val progressState = drawSelectTransition(
                        canvas, centerX, 1f - fraction, it.color.value, it.number, it.numberColor,
                        it.progressState, it.bgState
                    )
                    it.copy(
                        animationProgress = fraction,
                        progressState = progressState,
                        bgState = advanceBgState(this, it.bgState)
                    )
                }
            },
            onCompleting = { drawCompleting(canvas, centerX, it) },
            onCompleted = { drawCompleted(canvas, centerX, it) },
            onIdle = { it }
        )
    }

    /**
     * Starts the completion animation with the counter heading to "0" and stores onFinish, so
     * drawCompleting calls it on its last frame. The Initial, Completed and Finished states have
     * nothing to animate: they call onFinish at once and stay as they are. An item that is already
     * completing only swaps in the new callback and restarts the ring animation. An unselected
     * item has no tray, so it completes with the tray hidden.
     */
    fun setItemCompleted(shapeCounterState: ShapeCounterState, onFinish: () -> Unit) {
        // Completion always targets a remaining count of "0" at the full counter text size,
        // without measuring it.
        val counterState = when (shapeCounterState) {
            NoCounter -> LabelState
            is ShapeCounter -> CounterLabel("0", counterTextSize, shapeCounterState.background)
        }
        // One timestamp is shared by the completion, ring and removal animations, so they stay in
        // step.
        val startTime = SystemClock.elapsedRealtime()

        dispatchTransition(
            onNone = {
                onFinish()
                it
            },
            onAwaitingSelect = {
                State.AnimateComplete(
                    it.color, it.number, it.numberColor, onFinish, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime), NotRemoved, it.bgState
                )
            },
            onSelected = {
                State.AnimateComplete(
                    it.color, it.number, it.numberColor, onFinish, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime), NotRemoved, it.bgState
                )
            },
            onUnselected = {
                State.AnimateComplete(
                    it.color, it.number, it.numberColor, onFinish, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime), NotRemoved, BgHidden
                )
            },
            onSelecting = {
                State.AnimateComplete(
                    it.color, it.number, it.numberColor, onFinish, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime), NotRemoved, it.bgState
                )
            },
            onUnselecting = {
                State.AnimateComplete(
                    it.color, it.number, it.numberColor, onFinish, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime), NotRemoved, it.bgState
                )
            },
            onCompleting = {
                it.copy(
                    onFinish = onFinish,
                    progressState = animateProgressTo(it.progressState, 1f, counterState, startTime)
                )
            },
            onCompleted = {
                onFinish()
                it
            },
            onIdle = {
                onFinish()
                it
            }
        )
        // Only requests a frame; the new state becomes visible and starts advancing in
        // dispatchDraw.
        invalidate()
    }

    /**
     * Variant without a callback that also takes the colour and number from the item. From Initial
     * or Finished it jumps straight to Completed with no animation. An item already completing or
     * completed is left untouched, so a second call restarts nothing.
     */
    fun setItemCompleted(item: PaletteItem, shapeCounterState: ShapeCounterState) {
        Logger.log("setItemCompleted item: $item")

        val counterState = when (shapeCounterState) {
            NoCounter -> LabelState
            is ShapeCounter -> CounterLabel("0", counterTextSize, shapeCounterState.background)
        }
        val color = item.color
        val number = item.title
        val startTime = SystemClock.elapsedRealtime()

        dispatchTransition(
            onNone = { State.Completed(color, number, NotRemoved) },
            onAwaitingSelect = {
                State.AnimateComplete(
                    color, number, it.numberColor, null, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime), NotRemoved, it.bgState
                )
            },
            onSelected = {
                State.AnimateComplete(
                    color, number, it.numberColor, null, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime), NotRemoved, it.bgState
                )
            },
            onUnselected = {
                State.AnimateComplete(
                    color, number, it.numberColor, null, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime), NotRemoved, BgHidden
                )
            },
            onSelecting = {
                State.AnimateComplete(
                    color, number, it.numberColor, null, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime), NotRemoved, it.bgState
                )
            },
            onUnselecting = {
                State.AnimateComplete(
                    color, number, it.numberColor, null, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime), NotRemoved, it.bgState
                )
            },
            onCompleting = { it },
            onCompleted = { it },
            onIdle = { State.Completed(color, number, NotRemoved) }
        )
        invalidate()
    }

    /**
     * Completes the item and then fades out its check mark. Here onFinish belongs to the removal,
     * not to the completion, so advanceRemoveState fires it once the removal time has passed.
     */
    fun setItemCompletedAndRemove(
        shapeCounterState: ShapeCounterState,
        duration: Long,
        onFinish: () -> Unit
    ) {
        val counterState = when (shapeCounterState) {
            NoCounter -> LabelState
            is ShapeCounter -> CounterLabel("0", counterTextSize, shapeCounterState.background)
        }
        val startTime = SystemClock.elapsedRealtime()
        // The fade-out takes half the given duration: for 600 ms the removal lasts 300 ms, counted
        // from the same start as the completion.
        val removeDuration = duration / 2f

        // An item that is already completing keeps its current removal state and gets onFinish as
        // its completion callback instead.
        dispatchTransition(
            onNone = {
                onFinish()
                it
            },
            onAwaitingSelect = {
                State.AnimateComplete(
                    it.color, it.number, it.numberColor, null, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime),
                    RemoveState.Active(startTime, removeDuration, onFinish), it.bgState
                )
            },
            onSelected = {
                State.AnimateComplete(
                    it.color, it.number, it.numberColor, null, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime),
                    RemoveState.Active(startTime, removeDuration, onFinish), it.bgState
                )
            },
            onUnselected = {
                State.AnimateComplete(
                    it.color, it.number, it.numberColor, null, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime),
                    RemoveState.Active(startTime, removeDuration, onFinish), BgHidden
                )
            },
            onSelecting = {
                State.AnimateComplete(
                    it.color, it.number, it.numberColor, null, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime),
                    RemoveState.Active(startTime, removeDuration, onFinish), it.bgState
                )
            },
            onUnselecting = {
                State.AnimateComplete(
                    it.color, it.number, it.numberColor, null, startTime,
                    animateProgressTo(it.progressState, 1f, counterState, startTime),
                    RemoveState.Active(startTime, removeDuration, onFinish), it.bgState
                )
            },
            onCompleting = {
                it.copy(
                    onFinish = onFinish,
                    progressState = animateProgressTo(it.progressState, 1f, counterState, startTime)
                )
            },
            onCompleted = {
                onFinish()
                it
            },
            onIdle = {
                onFinish()
                it
            }
        )
        invalidate()
    }

    /**
     * Moves towards the selected look, animating the ring from its current value to the item's
     * share of coloured shapes. Completing, completed and finished items are forced straight to
     * the selected look, with the tray fully shown and no animation.
     */
    fun setItemSelected(item: PaletteItem, animate: Boolean, shapeCounterState: ShapeCounterState) {
        Logger.log("setItemSelected item: $item")

        // The counter text here is the number of remaining shapes, sized to fit, unlike the
        // completion calls, which use "0".
        val counterState = counterStateFor(item, shapeCounterState)
        // Reference time for every animation this call starts. When an unselect at fraction 0.3 is
        // reversed, the select start is set 175 ms before it, so the disc resumes at fraction 0.7.
        val startTime = SystemClock.elapsedRealtime()
        val color = item.color
        val number = item.title
        // Share of coloured shapes: 3 of 12 coloured gives 0.25.
        val progress = item.coloredShapesCount.toFloat() / item.shapesCount
        // Chosen from the colour's brightness, so the number stays readable on the disc.
        val numberColor = contrastingTextColor(color.value)

        // With no earlier state, the ring grows from 0 and the tray slides in. The disc waits in
        // AwaitSelect until the first draw turns it into AnimateSelect; the animate flag is not
        // checked in this case.
        dispatchTransition(
            onNone = {
                State.AwaitSelect(
                    color, number, numberColor, startTime, 0f,
                    ProgressState.Animate(0f, counterState, progress, counterState, startTime),
                    BgState.AnimateShow(startTime, 250f)
                )
            },
            onAwaitingSelect = {
                if (animate) {
                    // A repeated animated request keeps the pending fraction and tray slide and
                    // only retargets the ring.
                    State.AwaitSelect(
                        color, number, numberColor, startTime, it.animationProgress,
                        animateProgressTo(it.progressState, progress, counterState, startTime), it.bgState
                    )
                } else {
                    // Without animation, a pending selection jumps to the final look with the tray
                    // fully shown.
                    State.Selected(color, number, numberColor, ProgressState.Visible(progress, counterState), BgShown)
                }
            },
            onSelected = {
                State.Selected(
                    color, number, numberColor,
                    animateProgressTo(it.progressState, progress, counterState, startTime), it.bgState
                )
            },
            onUnselected = {
                if (animate) {
                    // Starts from fraction 0 and slides the tray in from hidden.
                    State.AnimateSelect(
                        color, number, numberColor, startTime, 0f,
                        animateProgressTo(it.progressState, progress, counterState, startTime),
                        beginShow(startTime, BgHidden)
                    )
                } else {
                    // Without animation only the ring still animates; the disc and tray take their
                    // final look at once.
                    State.Selected(
                        color, number, numberColor,
                        animateProgressTo(it.progressState, progress, counterState, startTime), BgShown
                    )
                }
            },
            onSelecting = {
                State.AnimateSelect(
                    color, number, numberColor, it.startTime, it.animationProgress,
                    animateProgressTo(it.progressState, progress, counterState, startTime), it.bgState
                )
            },
            onUnselecting = {
                // Reverse the running animation from the point it has reached.
                State.AnimateSelect(
                    color, number, numberColor,
                    startTime - ((1f - it.animationProgress) * 250f).toLong(),
                    1f - it.animationProgress,
                    animateProgressTo(it.progressState, progress, counterState, startTime),
                    beginShow(startTime, it.bgState)
                )
            },
            onCompleting = {
                State.Selected(color, number, numberColor, ProgressState.Visible(progress, counterState), BgShown)
            },
            onCompleted = {
                State.Selected(color, number, numberColor, ProgressState.Visible(progress, counterState), BgShown)
            },
            onIdle = {
                State.Selected(color, number, numberColor, ProgressState.Visible(progress, counterState), BgShown)
            }
        )
        invalidate()
    }

    /**
     * Moves towards the unselected look. Only a selected, selecting or unselecting item animates;
     * every other state jumps straight to Unselected with the ring at the item's current share. A
     * pending AwaitSelect is dropped without ever having been drawn.
     */
    fun setItemUnselected(item: PaletteItem, shapeCounterState: ShapeCounterState) {
        val counterState = counterStateFor(item, shapeCounterState)
        val color = item.color
        val number = item.title
        // Computed the same way as in setItemSelected, so the stored ring keeps matching the item
        // while it is unselected.
        val progress = item.coloredShapesCount.toFloat() / item.shapesCount
        val startTime = SystemClock.elapsedRealtime()
        val numberColor = contrastingTextColor(color.value)

        // A selecting item at fraction 0.8 becomes an unselect at 0.2 with its start 50 ms
        // earlier, so the disc turns around from where it is.
        dispatchTransition(
            onNone = {
                State.Unselected(color, number, numberColor, ProgressState.Visible(progress, counterState))
            },
            onAwaitingSelect = {
                State.Unselected(color, number, numberColor, ProgressState.Visible(progress, counterState))
            },
            onSelected = {
                State.AnimateUnselect(
                    color, number, numberColor, startTime, 0f,
                    animateProgressTo(it.progressState, progress, counterState, startTime),
                    beginHide(startTime, it.bgState)
                )
            },
            onUnselected = {
                State.Unselected(color, number, numberColor, ProgressState.Visible(progress, counterState))
            },
            onSelecting = {
                // Reverse the running animation from the point it has reached.
                State.AnimateUnselect(
                    color, number, numberColor,
                    startTime - ((1f - it.animationProgress) * 250f).toLong(),
                    1f - it.animationProgress,
                    animateProgressTo(it.progressState, progress, counterState, startTime),
                    beginHide(startTime, it.bgState)
                )
            },
            onUnselecting = {
                State.AnimateUnselect(
                    color, number, numberColor, it.startTime, it.animationProgress,
                    animateProgressTo(it.progressState, progress, counterState, startTime), it.bgState
                )
            },
            onCompleting = {
                State.Unselected(color, number, numberColor, ProgressState.Visible(progress, counterState))
            },
            onCompleted = {
                State.Unselected(color, number, numberColor, ProgressState.Visible(progress, counterState))
            },
            onIdle = {
                State.Unselected(color, number, numberColor, ProgressState.Visible(progress, counterState))
            }
        )
        invalidate()
    }

    /**
     * Ends any running select, unselect or complete animation at its final state immediately and
     * requests a redraw. The tray of a pending or running selection is forced fully shown.
     */
    fun prepareItemToMove() {
        dispatchTransition(
            onNone = { it },
            onAwaitingSelect = { State.Selected(it.color, it.number, it.numberColor, it.progressState, BgShown) },
            onSelected = { it },
            onUnselected = { it },
            onSelecting = { State.Selected(it.color, it.number, it.numberColor, it.progressState, BgShown) },
            onUnselecting = { State.Unselected(it.color, it.number, it.numberColor, it.progressState) },
            onCompleting = { State.Completed(it.color, it.number, it.removeState) },
            onCompleted = { it },
            onIdle = { it }
        )
        invalidate()
    }

    /**
     * Like prepareItemToMove, but it keeps the tray state of a running selection, leaves
     * AwaitSelect as it is and requests no redraw. A completing item becomes Completed, which has
     * no completion callback, so an onFinish stored in AnimateComplete is not called.
     */
    fun stopAnimation() {
        dispatchTransition(
            onNone = { it },
            onAwaitingSelect = { it },
            onSelected = { it },
            onUnselected = { it },
            onSelecting = { State.Selected(it.color, it.number, it.numberColor, it.progressState, it.bgState) },
            onUnselecting = { State.Unselected(it.color, it.number, it.numberColor, it.progressState) },
            onCompleting = { State.Completed(it.color, it.number, it.removeState) },
            onCompleted = { it },
            onIdle = { it }
        )
    }

    /**
     * Also true during the unselect animation, so callers see the target look rather than the one
     * on screen.
     */
    fun isUnselected(): Boolean {
        return when (state) {
            is State.Unselected,
            is State.AnimateUnselect -> true
            else -> false
        }
    }

    // Applies the handler for the current state and keeps a bounded history of transitions.
    private fun dispatchTransition(
        onNone: (Initial) -> State,
        onAwaitingSelect: (State.AwaitSelect) -> State,
        onSelected: (State.Selected) -> State,
        onUnselected: (State.Unselected) -> State,
        onSelecting: (State.AnimateSelect) -> State,
        onUnselecting: (State.AnimateUnselect) -> State,
        onCompleting: (State.AnimateComplete) -> State,
        onCompleted: (State.Completed) -> State,
        onIdle: (Finished) -> State
    ) {
        // Nested calls are refused. If a handler, or an onFinish that a handler invokes, calls any
        // setter of this view, that call throws.
        if (transitioning) throw IllegalStateException()
        transitioning = true
        val old = state
        // The when covers every state type, so a new state type needs a handler here and an
        // argument in every caller.
        val new = when (old) {
            is Initial -> onNone(old)
            is State.AwaitSelect -> onAwaitingSelect(old)
            is State.Selected -> onSelected(old)
            is State.Unselected -> onUnselected(old)
            is State.AnimateSelect -> onSelecting(old)
            is State.AnimateUnselect -> onUnselecting(old)
            is State.AnimateComplete -> onCompleting(old)
            is State.Completed -> onCompleted(old)
            is Finished -> onIdle(old)
        }
        state = new
        val msg = "state changed, from $old to $new"
        stateLog.addLast(msg)
        if (stateLog.size > 100) stateLog.removeFirst()
        transitioning = false
    }

    /**
     * Timeline from startTime: for the first 250 ms the selected look holds. From 250 to 500 ms
     * the disc shrinks and moves down to the unselected position while the colour fades into white
     * and the check appears. From 750 ms the disc collapses towards 0, and drawing ends at 900 ms.
     * Returns Finished once the callback has run.
     */
    private fun drawCompleting(canvas: Canvas, centerX: Float, state: State.AnimateComplete): State {
        val removeState = advanceRemoveState(this, state.removeState)
        val now = SystemClock.elapsedRealtime()
        val elapsed = (now - state.startTime).toFloat()
        // At 375 ms shrinkTime is 125, so shrink is 0.5.
        val shrinkTime = elapsed - 250f
        val shrink = shrinkTime.coerceIn(0f, 250f) / 250f
        // The collapse starts 750 ms after the start. Because drawing stops at 900 ms, it reaches
        // at most 150/250 = 0.6.
        val collapse = (shrinkTime - 250f - 250f).coerceIn(0f, 250f) / 250f
        if (elapsed / 1000f < 0.9f) {
            // While the shrink is in progress the tray is told to hide. beginHide keeps a hide
            // that is already running, so the slide starts on the first shrinking frame and
            // continues from there.
            val bgState = if (shrink == 0f || shrink == 1f) {
                advanceBgState(this, state.bgState)
            } else {
                beginHide(now, state.bgState)
            }
            val color = state.color.value
            val number = state.number
            val numberColor = state.numberColor
            // Colour, number and ring fade with the shrink: alpha is 255 at shrink 0 and 127 at
            // shrink 0.5. The white disc and the check use the complement, 128 at that point.
            val alpha = ((1f - shrink) * 255f).toInt()
            drawTrayBackground(this, canvas, bgState)
            val selectedRadius = selectedItemSize / 2f
            // The centre moves from height minus selectedRadius to height minus itemSize/2 as
            // shrink goes from 0 to 1.
            val y = height - ((itemSize / 2f - selectedRadius) * shrink + selectedRadius)
            fillPaint.color = color
            fillPaint.alpha = alpha
            // The collapse only turns positive after the shrink has reached 1. So the radius first
            // goes from the selected radius to the inner radius, then from the inner radius
            // towards 0.
            val radius = if (collapse > 0f) {
                val innerRadius = innerItemSize / 2f
                (0f - innerRadius) * collapse + innerRadius
            } else {
                (innerItemSize / 2f - selectedRadius) * shrink + selectedRadius
            }
            val checkAlpha = 255 - alpha
            whitePaint.alpha = checkAlpha
            // White is drawn under the colour, so the disc turns white as the colour fades.
            canvas.drawCircle(centerX, y, radius, whitePaint)
            canvas.drawCircle(centerX, y, radius, fillPaint)
            // The ring grows from progressSize to innerItemSize while fading out with opacity 1 -
            // shrink.
            val progressState = drawProgressState(
                canvas, state.progressState, (innerItemSize - progressSize) * shrink + progressSize,
                numberColor, centerX, y, 1 - shrink
            )
            textPaint.color = numberColor
            textPaint.alpha = alpha
            textPaint.getTextBounds(number, 0, number.length, textBounds)
            canvas.drawText(number, centerX, textBounds.height() / 2f + y, textPaint)
            checkPaint.alpha = checkAlpha
            checkPaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            // The check bitmap is stretched over the disc's square bounds, so it shrinks along
            // with the collapse.
            textBounds.set(0, 0, icCheckColor.width, icCheckColor.height)
            boundsF.set(centerX - radius, y - radius, centerX + radius, y + radius)
            canvas.drawBitmap(icCheckColor, textBounds, boundsF, checkPaint)
            // Keeps frames coming until the 900 ms end.
            postInvalidate()
            return State.AnimateComplete(
                state.color, state.number, state.numberColor, state.onFinish, state.startTime,
                progressState, removeState, bgState
            )
        }
        // The completion callback runs once, on the last frame. While a removal is still active the
        // state is kept, so frames continue until the removal ends.
        // An active removal's callback is fired only by advanceRemoveState.
        when (removeState) {
            // Frames past 900 ms skip all drawing. During a removal that outlasts the completion,
            // the view stays empty while advanceRemoveState keeps polling the timer.
            NotRemoved, Removed -> state.onFinish?.invoke()
            is RemoveState.Active -> return state.copy(removeState = removeState)
        }
        return Finished
    }

    /**
     * Draws the completed look, a white disc with a tinted check at the unselected position, and
     * fades both out while a removal runs.
     */
    private fun drawCompleted(canvas: Canvas, centerX: Float, state: State.Completed): State.Completed {
        val removeState = advanceRemoveState(this, state.removeState)
        val color = state.color.value
        val removeProgress = when (removeState) {
            NotRemoved -> 0f
            Removed -> 1f
            is RemoveState.Active -> {
                // The removal fraction is elapsed time over duration; 150 ms into a 300 ms removal
                // gives 0.5 and an alpha of 127.
                postInvalidate()
                val now = SystemClock.elapsedRealtime()
                (now - removeState.startTime) / removeState.duration
            }
        }
        // Drawn at the unselected centre with the inner radius, which is where drawCompleting
        // leaves the disc before its collapse.
        val y = height - itemSize / 2f
        val radius = innerItemSize / 2f
        val alpha = ((1f - removeProgress) * 255f).toInt()
        whitePaint.alpha = alpha
        canvas.drawCircle(centerX, y, radius, whitePaint)
        checkPaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        checkPaint.alpha = alpha
        textBounds.set(0, 0, icCheckColor.width, icCheckColor.height)
        boundsF.set(centerX - radius, y - radius, centerX + radius, y + radius)
        canvas.drawBitmap(icCheckColor, textBounds, boundsF, checkPaint)
        return State.Completed(state.color, state.number, removeState)
    }

    /**
     * Draws the final selected look: tray, full-size colour disc aligned to the bottom, ring at
     * full opacity and the number. Returns the ring state for the next frame.
     */
    private fun drawSelected(
        canvas: Canvas,
        centerX: Float,
        color: Int,
        progressState: ProgressState,
        number: String,
        numberColor: Int,
        bgState: BgState
    ): ProgressState {
        drawTrayBackground(this, canvas, bgState)
        fillPaint.color = color
        resetAlpha(fillPaint)
        val radius = selectedItemSize / 2f
        val y = height - radius
        canvas.drawCircle(centerX, y, radius, fillPaint)
        val newProgressState = drawProgressState(canvas, progressState, progressSize, numberColor, centerX, y, 1f)
        textPaint.color = numberColor
        textPaint.alpha = 255
        textPaint.getTextBounds(number, 0, number.length, textBounds)
        canvas.drawText(number, centerX, textBounds.height() / 2f + y, textPaint)
        return newProgressState
    }

    // fraction 0 draws the unselected look, 1 the selected one.
    private fun drawSelectTransition(
        canvas: Canvas,
        centerX: Float,
        fraction: Float,
        color: Int,
        number: String,
        numberColor: Int,
        progressState: ProgressState,
        bgState: BgState
    ): ProgressState {
        // The centre interpolates between the unselected and selected positions. With itemSize 40
        // and selectedItemSize 60 px at fraction 0.5, the centre sits 25 px above the bottom.
        val y = height - ((selectedItemSize - itemSize) * fraction + itemSize) / 2f
        drawTrayBackground(this, canvas, bgState)
        fillPaint.color = color
        fillPaint.alpha = 255
        textPaint.color = numberColor
        textPaint.alpha = 255
        val innerRadius = innerItemSize / 2f
        resetAlpha(whitePaint)
        // The white disc stays at item size throughout, while the colour disc over it grows from
        // the inner radius to the selected radius.
        canvas.drawCircle(centerX, y, itemSize / 2f, whitePaint)
        canvas.drawCircle(centerX, y, (selectedItemSize / 2f - innerRadius) * fraction + innerRadius, fillPaint)
        // The ring's opacity follows the fraction, so the ring is invisible in the unselected look
        // and fully drawn in the selected one.
        val newProgressState = drawProgressState(canvas, progressState, progressSize, numberColor, centerX, y, fraction)
        textPaint.getTextBounds(number, 0, number.length, textBounds)
        canvas.drawText(number, centerX, textBounds.height() / 2f + y, textPaint)
        // Always requests the next frame; the caller ends the animation once the fraction reaches
        // 1.
        postInvalidate()
        return newProgressState
    }

    /**
     * Unselected look: a white disc at item size with the inner colour disc and the number. No
     * tray, ring or counter is drawn.
     */
    private fun drawUnselected(canvas: Canvas, centerX: Float, color: Int, number: String, numberColor: Int) {
        fillPaint.color = color
        resetAlpha(fillPaint)
        resetAlpha(whitePaint)
        val radius = itemSize / 2f
        val y = height - radius
        canvas.drawCircle(centerX, y, radius, whitePaint)
        canvas.drawCircle(centerX, y, innerItemSize / 2f, fillPaint)
        textPaint.color = numberColor
        textPaint.alpha = 255
        textPaint.getTextBounds(number, 0, number.length, textBounds)
        canvas.drawText(number, centerX, textBounds.height() / 2f + y, textPaint)
    }

    /**
     * Draws the counter only when the target is a CounterLabel. A LabelState source is treated as
     * the text "0" at full size, so the first counter appears by morphing from "0".
     */
    private fun drawCounterState(
        canvas: Canvas,
        old: CounterRenderState,
        new: CounterRenderState,
        scale: Float,
        progress: Float
    ) {
        when (new) {
            LabelState -> Unit
            is CounterLabel -> when (old) {
                LabelState -> drawCounterTransition(
                    canvas, "0", counterTextSize, new.remaining, new.textSize, new.background, scale, progress
                )
                is CounterLabel -> drawCounterTransition(
                    canvas, old.remaining, old.textSize, new.remaining, new.textSize, new.background, scale, progress
                )
            }
        }
    }

    private fun drawCounterTransition(
        canvas: Canvas,
        oldText: String,
        oldTextSize: Float,
        newText: String,
        newTextSize: Float,
        background: HighlightedShapesBackground,
        counterScale: Float,
        progress: Float
    ) {
        // The badge is never wider than the view. Its left edge is the view width minus the badge
        // size, clamped at 0, and then moved counterMarginEnd further left.
        val size = counterSize.coerceAtMost(width).toFloat()
        val counterX = (width - size).coerceAtLeast(0f) - counterMarginEnd
        // When the badge is scaled down, it also moves left and down by up to half the gap between
        // the selected disc and the ring. At counterScale 0.5 that is a quarter of the gap.
        val scaleOffset = (1 - counterScale) * ((selectedItemSize - progressSize) / 2f)
        val counterRadius = size / 2f
        val counterCenterX = counterX + counterRadius - scaleOffset
        val counterCenterY = counterMarginTop + counterRadius + scaleOffset
        val textBaseline = counterTextHeight / 2f + counterTextMarginTop
        val textPaint = counterTextPaint

        // The old value fades out first, then the new one pops in with an overshoot.
        val textScale: Float
        // The old text shows for the first 27 % of progress: at 0.135 it is at scale 0.94 and
        // alpha 191. After that the new text goes from alpha 127 to 255 while its scale rises from
        // 0.88 to 1 along the overshoot curve.
        val text = when {
            progress < .27f -> {
                val textFactor = progress / .27f
                textScale = 1f - .12f * textFactor
                textPaint.alpha = ((1f - textFactor * .5f) * 255).toInt()
                textPaint.textSize = oldTextSize
                oldText
            }
            else -> {
                val textFactor = (progress - .27f) / .73f
                textScale = overshootInterpolator.getInterpolation(textFactor) * .12f + .88f
                textPaint.alpha = ((textFactor * .5f + .5f) * 255).toInt()
                textPaint.textSize = newTextSize
                newText
            }
        }

        val metrics = textPaint.fontMetrics
        // Subtracting the mean of ascent and descent centres the glyphs vertically on
        // textBaseline, instead of resting them on it.
        val textY = textBaseline - (metrics.ascent + metrics.descent) / 2f

        // Several backgrounds share one bitmap: Gray and both gray chess variants use grayCounter,
        // and both blue chess variants use blueCounter.
        val bitmap = when (background) {
            HighlightedShapesBackground.GrayWhiteChess -> grayCounter
            HighlightedShapesBackground.BlueWhiteChess -> blueCounter
            HighlightedShapesBackground.White -> whiteCounter
            HighlightedShapesBackground.Gray -> grayCounter
            HighlightedShapesBackground.GrayWhiteChessOld -> grayCounter
            HighlightedShapesBackground.BlueWhiteChessOld -> blueCounter
            HighlightedShapesBackground.GreenWhiteChess -> greenCounter
            HighlightedShapesBackground.PinkWhiteChess -> pinkCounter
            HighlightedShapesBackground.VioletWhiteChess -> purpleCounter
        }
        // Here textBounds is the bitmap's source rect, and boundsF is the badge's destination
        // square.
        textBounds.set(0, 0, bitmap.width, bitmap.height)
        boundsF.set(0f, 0f, size, size)

        // Translating to the badge centre, scaling and translating back scales the badge about its
        // own centre. The inner save then scales only the text about its centre point, on top of
        // the badge scale.
        canvas.withSave {
            translate(counterCenterX, counterCenterY)
            scale(counterScale, counterScale)
            translate(-counterRadius, -counterRadius)
            drawBitmap(bitmap, textBounds, boundsF, bitmapPaint)

            withSave {
                scale(textScale, textScale, counterRadius, textY)
                drawText(text, counterRadius, textY, textPaint)
            }
        }
    }

    /**
     * Draws the ring and counter for this frame and returns the ring state for the next one.
     * Hidden and Visible draw the same way, and Hidden becomes Visible once its progress is below
     * 1.
     */
    private fun drawProgressState(
        canvas: Canvas,
        old: ProgressState,
        progressSize: Float,
        color: Int,
        x: Float,
        y: Float,
        opacity: Float
    ): ProgressState {
        return when (old) {
            is ProgressState.Hidden -> {
                drawProgressArc(canvas, old.progress, progressSize, color, x, y, opacity)
                drawCounterState(canvas, old.counterState, old.counterState, opacity, 1f)
                if (old.progress < 1f) ProgressState.Visible(old.progress, old.counterState)
                else old
            }
            is ProgressState.Visible -> {
                drawProgressArc(canvas, old.progress, progressSize, color, x, y, opacity)
                drawCounterState(canvas, old.counterState, old.counterState, opacity, 1f)
                if (old.progress < 1f) ProgressState.Visible(old.progress, old.counterState)
                else old
            }
            is ProgressState.Animate -> {
                // Ring and counter animate over 250 ms. Going from 0.5 to 1, after 125 ms the ring
                // shows 0.75 and the counter is halfway through its text swap.
                val getTime = SystemClock.elapsedRealtime()
                val progress = (getTime - old.startTime) / 250f
                if (progress < 1f) {
                    postInvalidate()
                    val current = (old.toProgress - old.progress) * progress + old.progress
                    drawProgressArc(canvas, current, progressSize, color, x, y, opacity)
                    drawCounterState(
                        canvas,
                        old.counterState,
                        old.toCounterState,
                        opacity, progress
                    )

                    // The returned Animate keeps its original start time and endpoints, so the
                    // next frame recomputes from the same reference. It becomes Visible early only
                    // if the interpolated value has already reached 1.
                    if (current < 1f) ProgressState.Animate(
                        old.progress,
                        old.counterState,
                        old.toProgress,
                        old.toCounterState,
                        old.startTime
                    )
                    else ProgressState.Visible(
                        current,
                        old.toCounterState
                    )
                } else {
                    // Past 250 ms the target is drawn and stored as Visible, which ends the
                    // animation.
                    drawProgressArc(canvas, old.toProgress, progressSize, color, x, y, opacity)
                    drawCounterState(canvas, old.counterState, old.toCounterState, opacity, 1f)
                    ProgressState.Visible(old.toProgress, old.toCounterState)
                }
            }
        }
    }

    /**
     * Draws only the part not yet coloured: sweep marks the coloured share clockwise from 12
     * o'clock, and the arc covers the rest. At 0.25 the arc starts at 0° (3 o'clock) and sweeps
     * 270° back to the top; at 1 nothing is drawn.
     */
    private fun drawProgressArc(
        canvas: Canvas,
        progress: Float,
        progressSize: Float,
        progressColor: Int,
        x: Float,
        y: Float,
        progressOpacity: Float
    ) {
        val paint = progressPaint
        paint.color = progressColor
        paint.alpha = (progressOpacity * 255f).toInt()

        val offset = progressSize / 2f
        boundsF.set(
            x - offset,
            y - offset,
            x + offset,
            offset + y
        )
        val sweep = progress * 360f
        canvas.drawArc(boundsF, sweep - 90f, 360f - sweep, false, paint)
    }

    /**
     * Builds the counter label from the shapes still uncoloured, clamped at 0, so coloured counts
     * above the total show "0".
     */
    private fun counterStateFor(item: PaletteItem, shapeCounterState: ShapeCounterState): CounterRenderState {
        return when (shapeCounterState) {
            NoCounter -> LabelState
            is ShapeCounter -> {
                val value = (item.shapesCount - item.coloredShapesCount).coerceAtLeast(0).toString()
                val maxSize = counterTextSize
                counterTextPaint.textSize = maxSize
                val textWidth = counterTextPaint.measureText(value)
                // Shrink the text so that it fits into the counter.
                val textSize = if (textWidth > counterTextWidth) maxSize * (counterTextWidth / textWidth) else maxSize
                // Sizes are truncated to whole pixels. For text measured 40 px wide against an
                // allowed 30 px at size 20, the size becomes 15.
                CounterLabel(value, textSize.toInt().toFloat(), shapeCounterState.background)
            }
        }
    }

    /**
     * Uses the bitmap held by a BitmapDrawable when the resource gives one; otherwise it decodes
     * the resource directly.
     */
    private fun loadBitmap(resId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, resId) as? BitmapDrawable
        val bitmap = drawable?.bitmap
        if (bitmap != null) {
            return bitmap
        }
        return BitmapFactory.decodeResource(resources, resId)
    }

    /**
     * A running tray slide. drawTrayBackground turns elapsed time over duration into an offset,
     * and advanceBgState replaces the slide with the settled shown or hidden value once the
     * duration has passed.
     */
    sealed class BgState {
        data class AnimateHide(val startTime: Long, val duration: Float) : BgState()

        data class AnimateShow(val startTime: Long, val duration: Float) : BgState()
    }

    /**
     * A ring value in 0..1 plus the counter label drawn with it.
     */
    sealed class ProgressState {
        abstract val counterState: CounterRenderState
        abstract val progress: Float

        /**
         * progress and counterState are the start values, and toProgress and toCounterState the
         * targets, reached 250 ms after startTime.
         */
        data class Animate(
            override val progress: Float,
            override val counterState: CounterRenderState,
            val toProgress: Float,
            val toCounterState: CounterRenderState,
            val startTime: Long
        ) : ProgressState()

        data class Hidden(
            override val progress: Float,
            override val counterState: CounterRenderState
        ) : ProgressState()

        data class Visible(
            override val progress: Float,
            override val counterState: CounterRenderState
        ) : ProgressState()
    }

    /**
     * A running removal: drawCompleted fades the check over duration ms, and advanceRemoveState
     * calls onFinish when it ends.
     */
    sealed class RemoveState {
        data class Active(val startTime: Long, val duration: Float, val onFinish: () -> Unit) : RemoveState()
    }

    /**
     * The item's look. numberColor is computed in advance from the colour, animationProgress is
     * the 0..1 fraction reached, and startTime is moved back whenever an animation resumes
     * partway.
     */
    sealed class State {
        /**
         * onFinish is null when the completion has no callback of its own, as when a removal
         * carries the callback instead.
         */
        data class AnimateComplete(
            val color: ColorValue,
            val number: String,
            val numberColor: Int,
            val onFinish: (() -> Unit)?,
            val startTime: Long,
            val progressState: ProgressState,
            val removeState: RemoveState,
            val bgState: BgState
        ) : State()

        data class AnimateSelect(
            val color: ColorValue,
            val number: String,
            val numberColor: Int,
            val startTime: Long,
            val animationProgress: Float,
            val progressState: ProgressState,
            val bgState: BgState
        ) : State()

        /**
         * animationProgress is how far the item has moved away from the selected look; drawing
         * uses 1 minus it.
         */
        data class AnimateUnselect(
            val color: ColorValue,
            val number: String,
            val numberColor: Int,
            val startTime: Long,
            val animationProgress: Float,
            val progressState: ProgressState,
            val bgState: BgState
        ) : State()

        /**
         * Narrower field types than AnimateSelect: it is only created with a ring animation and a
         * tray slide-in, and dispatchDraw converts it on the first frame.
         */
        data class AwaitSelect(
            val color: ColorValue,
            val number: String,
            val numberColor: Int,
            val startTime: Long,
            val animationProgress: Float,
            val progressState: ProgressState.Animate,
            val bgState: BgState.AnimateShow
        ) : State()

        /**
         * Holds no number colour or ring, since its look is only the white disc and the check.
         */
        data class Completed(
            val color: ColorValue,
            val number: String,
            val removeState: RemoveState
        ) : State()

        data class Selected(
            val color: ColorValue,
            val number: String,
            val numberColor: Int,
            val progressState: ProgressState,
            val bgState: BgState
        ) : State()

        /**
         * Keeps its ring state, so a later selection can animate the ring from it.
         */
        data class Unselected(
            val color: ColorValue,
            val number: String,
            val numberColor: Int,
            val progressState: ProgressState
        ) : State()
    }

    companion object {

        private fun resetAlpha(paint: Paint) {
            paint.alpha = 255
        }

        /**
         * Fires onFinish exactly once, because the returned value replaces the stored one. On the
         * first check after the duration has passed it calls the callback and returns Removed,
         * which later calls pass through. Until then it posts another frame.
         */
        private fun advanceRemoveState(view: PaletteItemView, removeState: RemoveState): RemoveState {
            return when (removeState) {
                NotRemoved,
                Removed -> removeState
                is RemoveState.Active -> {
                    val time = SystemClock.elapsedRealtime()
                    if (time - removeState.startTime > removeState.duration) {
                        removeState.onFinish()
                        Removed
                    } else {
                        view.postInvalidate()
                        removeState
                    }
                }
            }
        }

        // Black text on light colours, white text on dark ones.
        private fun contrastingTextColor(c: Int): Int {
            val r = Color.red(c).toFloat()
            val g = Color.green(c).toFloat()
            val b = Color.blue(c)
            // The weights 0.299, 0.587 and 0.114 give a brightness on a 0..255 scale. Yellow (255,
            // 255, 0) scores about 226 and gets black; pure red scores about 76 and gets white.
            return if (b * 0.114f + (g * 0.587f + r * 0.299f) > 186f) Color.BLACK else Color.WHITE
        }

        /**
         * Replaces a finished slide with its settled value. While a slide runs, it posts another
         * frame so drawing continues.
         */
        private fun advanceBgState(view: PaletteItemView, bg: BgState): BgState {
            val time = SystemClock.elapsedRealtime()
            return when (bg) {
                is BgState.AnimateHide -> {
                    if (time - bg.startTime > bg.duration) {
                        BgHidden
                    } else {
                        view.postInvalidate()
                        bg
                    }
                }
                is BgState.AnimateShow -> {
                    val showTime = SystemClock.elapsedRealtime()
                    if (showTime - bg.startTime > bg.duration) {
                        BgShown
                    } else {
                        view.postInvalidate()
                        bg
                    }
                }
                BgShown,
                BgHidden -> bg
            }
        }

        /**
         * Turns a running hide into a show from the same position. A hide 100 ms into its 250 ms
         * (offset 0.4) becomes a show started 150 ms ago, whose offset is also 0.4. A hidden tray
         * starts a fresh 250 ms show, and a shown or showing tray is unchanged.
         */
        private fun beginShow(startTime: Long, bg: BgState): BgState {
            return when (bg) {
                BgShown -> bg
                BgHidden -> BgState.AnimateShow(startTime, 250f)
                is BgState.AnimateHide -> {
                    val getTime = (startTime - bg.startTime) / bg.duration
                    BgState.AnimateShow(startTime - ((1 - getTime) * 250f).toLong(), 250f)
                }
                is BgState.AnimateShow -> bg
            }
        }

        /**
         * Mirror of beginShow. A running show is reversed into a hide at the same offset, a shown
         * tray starts a fresh hide, and a hidden or hiding tray is unchanged.
         */
        private fun beginHide(startTime: Long, bg: BgState): BgState {
            return when (bg) {
                BgShown -> BgState.AnimateHide(startTime, 250f)
                BgHidden -> bg
                is BgState.AnimateHide -> bg
                is BgState.AnimateShow -> {
                    val getTime = (startTime - bg.startTime) / bg.duration
                    BgState.AnimateHide(startTime - ((1 - getTime) * 250f).toLong(), 250f)
                }
            }
        }

        /**
         * Starts a ring animation at startTime towards the given target. A running animation
         * restarts from its previous target, not from the value it shows now, so the ring jumps to
         * that target on the next frame.
         */
        private fun animateProgressTo(
            progressState: ProgressState,
            toProgress: Float,
            toCounterState: CounterRenderState,
            startTime: Long
        ): ProgressState.Animate {
            return when (progressState) {
                is ProgressState.Animate -> ProgressState.Animate(
                    progressState.toProgress, progressState.toCounterState, toProgress, toCounterState, startTime
                )
                is ProgressState.Hidden,
                is ProgressState.Visible -> ProgressState.Animate(
                    progressState.progress, progressState.counterState, toProgress, toCounterState, startTime
                )
            }
        }

        /**
         * Slides the tray down out of a clip of height selectedTopSpace. Offset 0 draws it fully
         * and offset 1 moves it a whole height down, so nothing shows. A show starts at offset 1
         * and a hide ends there; a hidden tray draws nothing.
         */
        private fun drawTrayBackground(view: PaletteItemView, canvas: Canvas, bgTrayState: BgState) {
            val progress = when (bgTrayState) {
                BgHidden -> return
                BgShown -> 0f
                is BgState.AnimateHide -> {
                    val time = SystemClock.elapsedRealtime()
                    (time - bgTrayState.startTime) / bgTrayState.duration
                }
                is BgState.AnimateShow -> {
                    val time = SystemClock.elapsedRealtime()
                    1 - (time - bgTrayState.startTime) / bgTrayState.duration
                }
            }.coerceIn(0f, 1f)

            val top = view.selectedTopSpace
            val w = view.width
            val bounds = view.boundsF
            val textBounds = view.textBounds

            // The bitmap is centred horizontally at its own width and stretched vertically to the
            // clip height.
            val x = (w - view.trayActiveColor.width) / 2f
            val x1 = view.trayActiveColor.width + x
            val y1 = progress * top

            textBounds.set(0, 0, view.trayActiveColor.width, view.trayActiveColor.height)
            bounds.set(x, y1, x1, y1 + top)

            canvas.withSave {
                clipRect(x, 0f, x1, top)
                drawBitmap(view.trayActiveColor, textBounds, bounds, view.trayPaint)
            }
        }
    }
}
