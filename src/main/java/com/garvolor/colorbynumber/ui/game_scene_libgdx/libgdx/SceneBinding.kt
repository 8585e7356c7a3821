package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect

/** The scene's positions layout (R.layout.scene) as inflated over the libGDX view. */
class SceneViewBinding(val root: View)

/** The boxes of the scene's positions layout (R.layout.scene), one per part of the scene. */
class SceneBinding private constructor(val root: View) {
    val screenPos: View = root.findViewById(R.id.screenPos)
    val gameScenePos: View = root.findViewById(R.id.gameScenePos)
    val boardPos: View = root.findViewById(R.id.boardPos)
    val bottomElementsPos: View = root.findViewById(R.id.bottomElementsPos)
    val backPos: View = root.findViewById(R.id.backPos)
    val soundPos: View = root.findViewById(R.id.soundPos)
    val shapeBackgroundPos: View = root.findViewById(R.id.shapeBackgroundPos)
    val numbersVisiblePos: View = root.findViewById(R.id.numbersVisiblePos)
    val shapeBackgroundPanelArrowPos: View = root.findViewById(R.id.shapeBackgroundPanelArrowPos)
    val shapeBackgroundPanelBodyPos: View = root.findViewById(R.id.shapeBackgroundPanelBodyPos)
    val shapeBackgroundSelectedIconPos: View = root.findViewById(R.id.shapeBackgroundSelectedIconPos)
    val boosterBucketPos: View = root.findViewById(R.id.boosterBucketPos)
    val boosterBucketIconPos: View = root.findViewById(R.id.boosterBucketIconPos)
    val boosterBucketCountBgPos: View = root.findViewById(R.id.boosterBucketCountBgPos)
    val boosterBucketCountTextPos: View = root.findViewById(R.id.boosterBucketCountTextPos)
    val boosterBucketCountIconPos: View = root.findViewById(R.id.boosterBucketCountIconPos)
    val boosterBucketCirclePos: View = root.findViewById(R.id.boosterBucketCirclePos)
    val boosterFindPos: View = root.findViewById(R.id.boosterFindPos)
    val boosterFindIconPos: View = root.findViewById(R.id.boosterFindIconPos)
    val boosterFindCountBgPos: View = root.findViewById(R.id.boosterFindCountBgPos)
    val boosterFindCountTextPos: View = root.findViewById(R.id.boosterFindCountTextPos)
    val boosterFindCountIconPos: View = root.findViewById(R.id.boosterFindCountIconPos)
    val boosterFindCirclePos: View = root.findViewById(R.id.boosterFindCirclePos)
    val brushOuterRing: View = root.findViewById(R.id.brushOuterRing)
    val brushInnerRing: View = root.findViewById(R.id.brushInnerRing)
    val brushCenterRing: View = root.findViewById(R.id.brushCenterRing)
    val coloringModePos: View = root.findViewById(R.id.coloringModePos)
    val resetBoardPos: View = root.findViewById(R.id.resetBoardPos)

    companion object {
        fun bind(root: View): SceneBinding = SceneBinding(root)
    }
}

/**
 * This view's box in libGDX coordinates of [frame] (y up from the frame's bottom), a view of the
 * layout whose [root] lies over the scene's surface (the window holds more: the banner below it).
 * A root that was never laid out (inflated without a parent) is laid out first at the screen's size.
 */
fun View.rectIn(root: View, frame: View = root): CroppedRect {
    if (!root.isLaidOut) {
        val metrics = root.resources.displayMetrics
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
    val box = Rect(0, 0, width, height)
    if (frame !== this && frame is ViewGroup) frame.offsetDescendantRectToMyCoords(this, box)
    val frameHeight = frame.height.toFloat()
    return CroppedRect(box.left.toFloat(), frameHeight - box.top, box.right.toFloat(), frameHeight - box.bottom)
}
