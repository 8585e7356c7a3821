package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.TextureRegion

/** The picture's own background image on the board: a texture the scene frees when it leaves. */
typealias BgImage = Texture

/**
 * The scene's two backgrounds: the sky behind the board and the white one.
 */
interface IBgTextureProvider {
    val bgWhite: TextureRegion
    val bgMain: TextureRegion
}

/**
 * The scene's images: the backgrounds, the buttons', boosters' and panels' regions of the main
 * atlas, and the picture's background image, between [init] and [dispose] (see [TextureProvider]).
 */
interface ITextureProvider : IBgTextureProvider {
    fun init()

    fun dispose()

    /** The picture's background image, or null when it has none. */
    fun getBgImage(): BgImage?

    fun getAtlasMain(): TextureAtlas

    val darkProgressBg: TextureRegion
    val orangeProgress: TextureRegion
    val gameModeTap: TextureRegion
    val gameModeRing: TextureRegion
    val btnBoosterFind: TextureRegion
    val btnBoosterBucket: TextureRegion
    val boosterCircle: TextureRegion
    val boosterFindLensBig: TextureRegion
    val popupOnboarding: TextureRegion
    val popupOnboardingSimple: TextureRegion
    val tapCircleStroke: TextureRegion
    val tapCircle: TextureRegion
    val comet: TextureRegion
    val roundLight: TextureRegion
    val tapGesture: TextureRegion
    val soundOn: TextureRegion
    val soundOff: TextureRegion
    val numbersOn: TextureRegion
    val numbersOff: TextureRegion
    val icBack: TextureRegion
    val icPlus: TextureRegion
    val icAd: TextureRegion
    val icZoom: TextureRegion
    val icLike: TextureRegion
    val iconInfinity: TextureRegion
    val counterBooster: TextureRegion
    val counterBoosterAd: TextureRegion
    val shapeBackground: TextureRegion
    val shapeBackgroundArrow: TextureRegion
    val shapeBackgroundBody: TextureRegion
    val shapeBackgroundWhite: TextureRegion
    val shapeBackgroundGrey: TextureRegion
    val shapeBackgroundGreenWhiteChess: TextureRegion
    val shapeBackgroundVioletWhiteChess: TextureRegion
    val shapeBackgroundPinkWhiteChess: TextureRegion
    val shapeBackgroundGreyWhiteChess: TextureRegion
    val shapeBackgroundBlueWhiteChess: TextureRegion
    val shapeBackgroundGreyWhiteChessOld: TextureRegion
    val shapeBackgroundBlueWhiteChessOld: TextureRegion
    val shapeBackgroundSelectedStroke: TextureRegion
    val shapeBackgroundSelected: TextureRegion
}
