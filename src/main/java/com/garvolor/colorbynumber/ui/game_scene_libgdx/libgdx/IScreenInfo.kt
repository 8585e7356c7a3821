package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect

/**
 * Where the scene's parts sit on screen, in libGDX coordinates (see [ScreenInfo]).
 */
interface IScreenInfo {
    val screenPos: CroppedRect
    val gameScenePos: CroppedRect
    val boardPos: CroppedRect
    val bottomElementsPos: CroppedRect
    val backPos: CroppedRect
    val soundPos: CroppedRect
    val shapeBackgroundPos: CroppedRect
    val numbersVisiblePos: CroppedRect
    val shapeBackgroundPanelArrowPos: CroppedRect
    val shapeBackgroundPanelBodyPos: CroppedRect
    val shapeBackgroundSelectedIconPos: CroppedRect
    val boosterBucketPos: CroppedRect
    val boosterBucketIconPos: CroppedRect
    val boosterBucketCountBgPos: CroppedRect
    val boosterBucketCountTextPos: CroppedRect
    val boosterBucketCountIconPos: CroppedRect
    val boosterBucketCirclePos: CroppedRect
    val boosterFindPos: CroppedRect
    val boosterFindIconPos: CroppedRect
    val boosterFindCountBgPos: CroppedRect
    val boosterFindCountTextPos: CroppedRect
    val boosterFindCountIconPos: CroppedRect
    val boosterFindCirclePos: CroppedRect
    val brushOuterRing: CroppedRect
    val brushInnerRing: CroppedRect
    val brushCenterRing: CroppedRect
    val coloringModePos: CroppedRect
    val resetBoardPos: CroppedRect
}

/**
 * The screen positions with the units the actors lay out by: dimensions, dp and the device type
 * (see [ScreenInfo]).
 */
interface IScreenInfoUi : IScreenInfo {
    /** A dimension resource in pixels. */
    fun getDimen(dimen: Int): Float

    val gameBackgroundColor: Int

    fun dpToPx(dp: Float): Float

    fun pxToDp(px: Float): Float

    /** [phone] or [tablet], by the device type. */
    fun valueByDeviceType(phone: Float, tablet: Float): Float

    /** [dpPhone] or [dpTablet] (by the device type) in pixels. */
    fun dpToPx(dpPhone: Float, dpTablet: Float): Float
}

/**
 * Takes the scene's positions layout once it is inflated (see [ScreenInfo.setViewBinding]).
 */
interface IScreenInfoInitializer {
    fun setViewBinding(viewBinding: SceneViewBinding)
}
