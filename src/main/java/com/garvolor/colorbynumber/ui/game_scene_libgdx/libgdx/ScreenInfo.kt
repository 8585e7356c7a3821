/*
 * Gives the game scene the on-screen boxes of its parts, along with dimension, color, unit and
 * device-type helpers drawn from the Android context. The caller first passes the inflated scene
 * binding to setViewBinding. That call builds a ScenePositions, whose per-view lazyAsync holders
 * measure each view against the scene root when it is first read. The outer position getters only
 * forward to whichever ScenePositions is current, so they depend on that call having been made.
 * The size and color helpers never touch the binding and work at any time; the two device-type
 * helpers pick their answer from the value held in isTablet.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import android.content.Context
import android.view.View
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.lazyAsync
import javax.inject.Inject
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.common.ui.DisplayUtils
import com.garvolor.common.ui.PixelConverter

/**
 * One object serves three interfaces, so the position readers, the UI helpers and the initializer
 * all share the same scenePositions state.
 */
class ScreenInfo @Inject constructor(
    private val context: Context,
    private val deviceInfoTracker: IDeviceInfoTracker
) : IScreenInfo, IScreenInfoUi, IScreenInfoInitializer {

    /**
     * Replaced as a whole on each setViewBinding and never mutated in place; being volatile, a
     * newly assigned instance becomes visible to threads that read the getters without any
     * locking.
     */
    @Volatile
    private var scenePositions: ScenePositions? = null
    /**
     * Asked once, on first use; this instance keeps that answer.
     */
    private val isTablet = lazyAsync { deviceInfoTracker.isTablet() }

    /**
     * One instance per binding: every rect it yields, and whatever its holders keep, belongs to
     * that binding alone and is dropped when the outer field is replaced.
     */
    class ScenePositions(private val viewBinding: SceneViewBinding) : IScreenInfo {
        /**
         * All rects below are measured relative to this binding's root, so their coordinates are
         * in the scene surface's frame.
         */
        private val binding = SceneBinding.bind(viewBinding.root)

        // Each box is measured in its parent's frame: the layout nests each box in the box of the
        // group that the scene places its part in; the root lies over the scene's surface, not the
        // window (with a banner below the scene, the window is higher).
        private val View.rect: CroppedRect
            get() = rectIn(binding.root, parent as View)

        // Each position is resolved lazily from the scene layout
        private val screenPosLazy = lazyAsync { binding.screenPos.rect }
        /**
         * Each holder reads its view only when its getter is first called, so the layout should be
         * laid out by then for the measured box to be meaningful.
         */
        private val gameScenePosLazy = lazyAsync { binding.gameScenePos.rect }
        private val boardPosLazy = lazyAsync { binding.boardPos.rect }
        private val bottomElementsPosLazy = lazyAsync { binding.bottomElementsPos.rect }
        private val backPosLazy = lazyAsync { binding.backPos.rect }
        private val soundPosLazy = lazyAsync { binding.soundPos.rect }
        private val shapeBackgroundPosLazy = lazyAsync { binding.shapeBackgroundPos.rect }
        private val numbersVisiblePosLazy = lazyAsync { binding.numbersVisiblePos.rect }
        private val shapeBackgroundPanelArrowPosLazy = lazyAsync { binding.shapeBackgroundPanelArrowPos.rect }
        private val shapeBackgroundPanelBodyPosLazy = lazyAsync { binding.shapeBackgroundPanelBodyPos.rect }
        private val shapeBackgroundSelectedIconPosLazy = lazyAsync { binding.shapeBackgroundSelectedIconPos.rect }
        private val boosterBucketPosLazy = lazyAsync { binding.boosterBucketPos.rect }
        private val boosterBucketIconPosLazy = lazyAsync { binding.boosterBucketIconPos.rect }
        private val boosterBucketCountBgPosLazy = lazyAsync { binding.boosterBucketCountBgPos.rect }
        private val boosterBucketCountTextPosLazy = lazyAsync { binding.boosterBucketCountTextPos.rect }
        private val boosterBucketCountIconPosLazy = lazyAsync { binding.boosterBucketCountIconPos.rect }
        private val boosterBucketCirclePosLazy = lazyAsync { binding.boosterBucketCirclePos.rect }
        private val boosterFindPosLazy = lazyAsync { binding.boosterFindPos.rect }
        private val boosterFindIconPosLazy = lazyAsync { binding.boosterFindIconPos.rect }
        private val boosterFindCountBgPosLazy = lazyAsync { binding.boosterFindCountBgPos.rect }
        private val boosterFindCountTextPosLazy = lazyAsync { binding.boosterFindCountTextPos.rect }
        private val boosterFindCountIconPosLazy = lazyAsync { binding.boosterFindCountIconPos.rect }
        private val boosterFindCirclePosLazy = lazyAsync { binding.boosterFindCirclePos.rect }
        private val brushOuterRingLazy = lazyAsync { binding.brushOuterRing.rect }
        private val brushInnerRingLazy = lazyAsync { binding.brushInnerRing.rect }
        private val brushCenterRingLazy = lazyAsync { binding.brushCenterRing.rect }
        private val coloringModePosLazy = lazyAsync { binding.coloringModePos.rect }
        private val resetBoardPosLazy = lazyAsync { binding.resetBoardPos.rect }

        /**
         * The getters add no logic of their own; they return whatever their lazyAsync holder
         * yields.
         */
        override val screenPos: CroppedRect
            get() = screenPosLazy.value
        override val gameScenePos: CroppedRect
            get() = gameScenePosLazy.value
        override val boardPos: CroppedRect
            get() = boardPosLazy.value
        override val bottomElementsPos: CroppedRect
            get() = bottomElementsPosLazy.value
        override val backPos: CroppedRect
            get() = backPosLazy.value
        override val soundPos: CroppedRect
            get() = soundPosLazy.value
        override val shapeBackgroundPos: CroppedRect
            get() = shapeBackgroundPosLazy.value
        override val numbersVisiblePos: CroppedRect
            get() = numbersVisiblePosLazy.value
        override val shapeBackgroundPanelArrowPos: CroppedRect
            get() = shapeBackgroundPanelArrowPosLazy.value
        override val shapeBackgroundPanelBodyPos: CroppedRect
            get() = shapeBackgroundPanelBodyPosLazy.value
        override val shapeBackgroundSelectedIconPos: CroppedRect
            get() = shapeBackgroundSelectedIconPosLazy.value
        override val boosterBucketPos: CroppedRect
            get() = boosterBucketPosLazy.value
        override val boosterBucketIconPos: CroppedRect
            get() = boosterBucketIconPosLazy.value
        override val boosterBucketCountBgPos: CroppedRect
            get() = boosterBucketCountBgPosLazy.value
        override val boosterBucketCountTextPos: CroppedRect
            get() = boosterBucketCountTextPosLazy.value
        override val boosterBucketCountIconPos: CroppedRect
            get() = boosterBucketCountIconPosLazy.value
        override val boosterBucketCirclePos: CroppedRect
            get() = boosterBucketCirclePosLazy.value
        override val boosterFindPos: CroppedRect
            get() = boosterFindPosLazy.value
        override val boosterFindIconPos: CroppedRect
            get() = boosterFindIconPosLazy.value
        override val boosterFindCountBgPos: CroppedRect
            get() = boosterFindCountBgPosLazy.value
        override val boosterFindCountTextPos: CroppedRect
            get() = boosterFindCountTextPosLazy.value
        override val boosterFindCountIconPos: CroppedRect
            get() = boosterFindCountIconPosLazy.value
        override val boosterFindCirclePos: CroppedRect
            get() = boosterFindCirclePosLazy.value
        override val brushOuterRing: CroppedRect
            get() = brushOuterRingLazy.value
        override val brushInnerRing: CroppedRect
            get() = brushInnerRingLazy.value
        override val brushCenterRing: CroppedRect
            get() = brushCenterRingLazy.value
        override val coloringModePos: CroppedRect
            get() = coloringModePosLazy.value
        override val resetBoardPos: CroppedRect
            get() = resetBoardPosLazy.value
    }

    /**
     * This must run before any position getter. Calling it again discards the previous
     * ScenePositions and everything it measured, and the new one measures nothing until its
     * getters are read.
     */
    override fun setViewBinding(viewBinding: SceneViewBinding) {
        scenePositions = ScenePositions(viewBinding)
    }

    /**
     * Each outer getter reads the volatile field afresh, so before setViewBinding the !! throws
     * NullPointerException. Two reads in a row can also come from different bindings if
     * setViewBinding runs between them.
     */
    override val screenPos: CroppedRect
        get() = scenePositions!!.screenPos
    override val gameScenePos: CroppedRect
        get() = scenePositions!!.gameScenePos
    override val boardPos: CroppedRect
        get() = scenePositions!!.boardPos
    override val bottomElementsPos: CroppedRect
        get() = scenePositions!!.bottomElementsPos
    override val backPos: CroppedRect
        get() = scenePositions!!.backPos
    override val soundPos: CroppedRect
        get() = scenePositions!!.soundPos
    override val shapeBackgroundPos: CroppedRect
        get() = scenePositions!!.shapeBackgroundPos
    override val numbersVisiblePos: CroppedRect
        get() = scenePositions!!.numbersVisiblePos
    override val shapeBackgroundPanelArrowPos: CroppedRect
        get() = scenePositions!!.shapeBackgroundPanelArrowPos
    override val shapeBackgroundPanelBodyPos: CroppedRect
        get() = scenePositions!!.shapeBackgroundPanelBodyPos
    override val shapeBackgroundSelectedIconPos: CroppedRect
        get() = scenePositions!!.shapeBackgroundSelectedIconPos
    override val boosterBucketPos: CroppedRect
        get() = scenePositions!!.boosterBucketPos
    override val boosterBucketIconPos: CroppedRect
        get() = scenePositions!!.boosterBucketIconPos
    override val boosterBucketCountBgPos: CroppedRect
        get() = scenePositions!!.boosterBucketCountBgPos
    override val boosterBucketCountTextPos: CroppedRect
        get() = scenePositions!!.boosterBucketCountTextPos
    override val boosterBucketCountIconPos: CroppedRect
        get() = scenePositions!!.boosterBucketCountIconPos
    override val boosterBucketCirclePos: CroppedRect
        get() = scenePositions!!.boosterBucketCirclePos
    override val boosterFindPos: CroppedRect
        get() = scenePositions!!.boosterFindPos
    override val boosterFindIconPos: CroppedRect
        get() = scenePositions!!.boosterFindIconPos
    override val boosterFindCountBgPos: CroppedRect
        get() = scenePositions!!.boosterFindCountBgPos
    override val boosterFindCountTextPos: CroppedRect
        get() = scenePositions!!.boosterFindCountTextPos
    override val boosterFindCountIconPos: CroppedRect
        get() = scenePositions!!.boosterFindCountIconPos
    override val boosterFindCirclePos: CroppedRect
        get() = scenePositions!!.boosterFindCirclePos
    override val brushOuterRing: CroppedRect
        get() = scenePositions!!.brushOuterRing
    override val brushInnerRing: CroppedRect
        get() = scenePositions!!.brushInnerRing
    override val brushCenterRing: CroppedRect
        get() = scenePositions!!.brushCenterRing
    override val coloringModePos: CroppedRect
        get() = scenePositions!!.coloringModePos
    override val resetBoardPos: CroppedRect
        get() = scenePositions!!.resetBoardPos
    /**
     * Resources.getDimension returns the resolved size in pixels as a Float and throws
     * Resources.NotFoundException for an id it does not know.
     */
    override fun getDimen(dimen: Int) = context.resources.getDimension(dimen)
    /**
     * Resolved on each access with no caching, so it follows the context's current resources and
     * theme.
     */
    override val gameBackgroundColor: Int
        get() = context.getColor(R.color.game_scene_background)
    /**
     * DisplayUtils takes the context first, while PixelConverter in the next line takes it last;
     * mind the order when editing either line.
     */
    override fun dpToPx(dp: Float): Float = DisplayUtils.dpToPx(context, dp)
    override fun pxToDp(px: Float): Float = PixelConverter.pxToDp(px, context)
    /**
     * Chooses a raw value without any unit conversion; for example, phone 12f and tablet 18f
     * yields 18f on a device that isTablet reports as a tablet and 12f otherwise.
     */
    override fun valueByDeviceType(phone: Float, tablet: Float): Float {
        return if (isTablet.value) tablet else phone
    }
    /**
     * Picks the dp value by device type before converting, so only one of the two arguments is
     * ever passed to DisplayUtils; for example, (16f, 24f) converts 24f on a tablet and 16f on a
     * phone.
     */
    override fun dpToPx(dpPhone: Float, dpTablet: Float): Float {
        return if (isTablet.value) DisplayUtils.dpToPx(context, dpTablet) else DisplayUtils.dpToPx(context, dpPhone)
    }
}
