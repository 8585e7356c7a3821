/*
 * Supplies the game scene's texture regions from a main atlas owned by an IAtlasProvider, plus a
 * background image built from game data. init must run first. It initialises the atlas provider,
 * then creates two holders: one caches the sky and white background regions, and one wraps a
 * deferred BgImage load. Most other regions are fetched by name from the atlas each time they are
 * read. dispose drops both holders and releases the atlas and any background image that was
 * loaded.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAtlasProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.lazyAsync
import javax.inject.Inject

internal class TextureProvider @Inject constructor(
    private val atlasProvider: IAtlasProvider,
    private val gameDataProvider: IGameDataProvider,
) : ITextureProvider {
    /**
     * Both holders stay null until init and become null again after dispose. getBgImage then
     * returns null, while bgMain and bgWhite throw.
     */
    private var bgHolder: BgTextureHolder? = null
    private var bgImageHolder: BgImageHolder? = null

    override fun init() {
        // The atlas provider is initialised before the holders are built, because BgTextureHolder
        // reads regions from it when its lazy values are first read.
        atlasProvider.init()
        bgHolder = BgTextureHolder(atlasProvider)
        bgImageHolder = BgImageHolder(gameDataProvider)
    }

    override fun dispose() {
        // bgHolder only holds lookups into the atlas, so it is simply dropped. From here until the
        // next init, bgMain and bgWhite throw.
        bgHolder = null
        atlasProvider.dispose()
        // The background image is released separately from the atlas, and only if its value had
        // already been computed; see BgImageHolder.dispose.
        bgImageHolder?.dispose()
        bgImageHolder = null
    }

    override fun getBgImage(): BgImage? {
        // Null before init, after dispose, or when the loader yields no image. Reading Lazy.value
        // computes the image if nothing has read it yet.
        return bgImageHolder?.bgImage?.value
    }

    /**
     * The !! throws NullPointerException if init has not run, or if dispose has run since.
     */
    override val bgMain: TextureRegion
        get() = bgHolder!!.bgMain

    /**
     * Same rule as bgMain: init must have run and dispose must not have.
     */
    override val bgWhite: TextureRegion
        get() = bgHolder!!.bgWhite

    // Regions are looked up in the main atlas on every access.
    override val darkProgressBg: TextureRegion get() = getAtlasMain().findRegion("dark_progress_bg")
    /**
     * findRegion returns null for a name that is absent from the atlas. Because these getters
     * declare a non-null TextureRegion, such a miss fails when the property is read rather than
     * handing null to callers.
     */
    override val orangeProgress: TextureRegion get() = getAtlasMain().findRegion("orange_progress")
    override val gameModeTap: TextureRegion get() = getAtlasMain().findRegion("ic_game_mode_tap")
    override val gameModeRing: TextureRegion get() = getAtlasMain().findRegion("ic_game_mode_ring")

    override val btnBoosterFind: TextureRegion get() = getAtlasMain().findRegion("btn_booster_search")
    override val btnBoosterBucket: TextureRegion get() = getAtlasMain().findRegion("btn_booster_bucket")
    override val boosterCircle: TextureRegion get() = getAtlasMain().findRegion("booster_round_anim")
    override val boosterFindLensBig: TextureRegion get() = getAtlasMain().findRegion("magnifier_anim")
    override val popupOnboarding: TextureRegion get() = getAtlasMain().findRegion("popup_onboarding")
    override val popupOnboardingSimple: TextureRegion get() = getAtlasMain().findRegion("popup_onboarding_simple")
    override val tapCircleStroke: TextureRegion get() = getAtlasMain().findRegion("tap_cirlce_stroke")
    override val tapCircle: TextureRegion get() = getAtlasMain().findRegion("tap_circle")
    override val comet: TextureRegion get() = getAtlasMain().findRegion("comet_particle")
    override val roundLight: TextureRegion get() = getAtlasMain().findRegion("round_light")
    override val tapGesture: TextureRegion get() = getAtlasMain().findRegion("tapGesture")

    override val soundOn: TextureRegion get() = getAtlasMain().findRegion("btn_music")
    override val soundOff: TextureRegion get() = getAtlasMain().findRegion("btn_music_disable")
    override val numbersOn: TextureRegion get() = getAtlasMain().findRegion("ic_nr_active")
    override val numbersOff: TextureRegion get() = getAtlasMain().findRegion("ic_nr_disable")

    override val icBack: TextureRegion get() = getAtlasMain().findRegion("ic_back")
    override val icPlus: TextureRegion get() = getAtlasMain().findRegion("ic_plus")
    override val icAd: TextureRegion get() = getAtlasMain().findRegion("ic_ad")
    override val icZoom: TextureRegion get() = getAtlasMain().findRegion("ic_zoom")
    override val icLike: TextureRegion get() = getAtlasMain().findRegion("ic_like")

    override val iconInfinity: TextureRegion get() = getAtlasMain().findRegion("icon_infinity")

    override val counterBooster: TextureRegion get() = getAtlasMain().findRegion("counter_booster")
    override val counterBoosterAd: TextureRegion get() = getAtlasMain().findRegion("counter_booster_ad")

    override val shapeBackground: TextureRegion get() = getAtlasMain().findRegion("btn_preview_bg")
    override val shapeBackgroundArrow: TextureRegion get() = getAtlasMain().findRegion("popover_triangle")
    override val shapeBackgroundBody: TextureRegion get() = getAtlasMain().findRegion("popover_bg")
    override val shapeBackgroundWhite: TextureRegion get() = getAtlasMain().findRegion("selected_white_preview")
    override val shapeBackgroundGrey: TextureRegion get() = getAtlasMain().findRegion("selected_grey_preview")
    override val shapeBackgroundGreenWhiteChess: TextureRegion get() = getAtlasMain().findRegion("preview_bg_green_white_chess")
    override val shapeBackgroundVioletWhiteChess: TextureRegion get() = getAtlasMain().findRegion("preview_bg_purple_white_chess")
    override val shapeBackgroundPinkWhiteChess: TextureRegion get() = getAtlasMain().findRegion("preview_bg_pink_white_chess")
    override val shapeBackgroundGreyWhiteChess: TextureRegion get() = getAtlasMain().findRegion("selected_grey_white_chess_preview")
    override val shapeBackgroundBlueWhiteChess: TextureRegion get() = getAtlasMain().findRegion("selected_blue_white_chess_preview")
    override val shapeBackgroundGreyWhiteChessOld: TextureRegion get() = getAtlasMain().findRegion("selected_grey_white_chess_old_preview")
    override val shapeBackgroundBlueWhiteChessOld: TextureRegion get() = getAtlasMain().findRegion("selected_blue_white_chess_old_preview")
    override val shapeBackgroundSelectedStroke: TextureRegion get() = getAtlasMain().findRegion("choose_stroke")
    override val shapeBackgroundSelected: TextureRegion get() = getAtlasMain().findRegion("ic_color_selector")

    /**
     * Every region getter in this class goes through here, so each one needs the atlas provider to
     * have been initialised and not yet disposed.
     */
    override fun getAtlasMain(): TextureAtlas {
        return atlasProvider.getAtlasMain()
    }

    /**
     * Wraps a BgImageLoader in lazyAsync, so the background image is obtained only through
     * bgImage, and the result may be null.
     */
    class BgImageHolder(gameDataProvider: IGameDataProvider) {
        val bgImage: Lazy<BgImage?> = lazyAsync(
            BgImageLoader(gameDataProvider, 22)
        )

        fun dispose() {
            // The isInitialized check avoids forcing the load just to dispose the result. A null
            // image needs no release.
            if (bgImage.isInitialized()) bgImage.value?.dispose()
        }
    }

    /**
     * Unlike the outer getters, the sky and white regions are looked up once and kept for the life
     * of this holder, which lasts until dispose or the next init replaces it.
     */
    class BgTextureHolder(private val atlasProvider: IAtlasProvider) : IBgTextureProvider {
        private val bgWhiteLazy = lazyAsync { atlasProvider.getAtlasMain().findRegion("white_bg") }
        private val bgMainLazy = lazyAsync { atlasProvider.getAtlasMain().findRegion("bg_sky") }

        override val bgWhite: TextureRegion
            get() = bgWhiteLazy.value

        override val bgMain: TextureRegion
            get() = bgMainLazy.value
    }
}
