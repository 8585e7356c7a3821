/*
 * Builds and drives the visual parts of a booster button: a circle, a main icon and a corner badge
 * whose look depends on a BoosterState. init creates every part fully transparent and attaches it
 * to the given booster group. resize lays the parts out from CroppedRect positions. updateState
 * compares the stored state with the new one to decide which parts to hide and show. Showing and
 * hiding are instant alpha changes to 1 or 0, not animations. init must run before the other
 * methods have parts to act on, and one helper serves one button, since its groups are fields.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.setBounds
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.setSize
import android.app.Application
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.FontType
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.Ad
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoosterState
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.InactiveState
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.Infinity
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.None
import javax.inject.Inject
import com.badlogic.gdx.scenes.scene2d.ui.Label as GameLabel
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect

class BoosterButtonStateHelper @Inject constructor(
    private val application: Application,
    private val textureProvider: ITextureProvider,
    private val fontProvider: ISimpleFontProvider
) {

    /**
     * Holds the main icon and iconsGroup. This group stays touchable, so a caller can attach a
     * click listener to it, while every image inside it is touch-disabled.
     */
    private val imageGroup = Group()
    /**
     * Badge layer inside imageGroup. Its children overlap, and which ones show is decided only by
     * alpha in fadeInForState and fadeOutForState.
     */
    private val iconsGroup = Group()
    /**
     * Last state passed to updateState. It starts as None, matching the all-transparent parts that
     * init leaves.
     */
    private var currentState: BoosterState = None

    private var iconImage: Image? = null
    private var adBgImage: Image? = null
    private var infinityImage: Image? = null
    private var adIconImage: Image? = null
    private var plusIconImage: Image? = null
    private var countLabel: GameLabel? = null
    private var counterBgImage: Image? = null
    private var circleImage: Image? = null

    /**
     * circleImage is non-null only after init; calling this earlier throws a NullPointerException
     * from the !! check.
     */
    fun getCircleImage(): Actor {
        return circleImage!!
    }

    fun getIconsGroup(): Actor {
        return iconsGroup
    }

    fun getImageGroup(): Actor {
        return imageGroup
    }

    /**
     * childrenOnly means the booster actor never takes touches itself, and only its children can.
     * Every part created here gets alpha 0 and Touchable.disabled, so each stays invisible until
     * updateState shows it and never takes input away from imageGroup.
     */
    fun init(boosterActor: Group, iconTexture: TextureRegion) {
        boosterActor.setTouchable(Touchable.childrenOnly)
        circleImage = Image(textureProvider.boosterCircle)
        circleImage!!.color.a = 0f
        circleImage!!.setTouchable(Touchable.disabled)
        iconImage = Image(iconTexture)
        iconImage!!.color.a = 0f
        iconImage!!.setTouchable(Touchable.disabled)
        counterBgImage = Image(textureProvider.counterBooster)
        counterBgImage!!.color.a = 0f
        counterBgImage!!.setTouchable(Touchable.disabled)
        adBgImage = Image(textureProvider.counterBoosterAd)
        adBgImage!!.color.a = 0f
        adBgImage!!.setTouchable(Touchable.disabled)
        infinityImage = Image(textureProvider.iconInfinity)
        infinityImage!!.color.a = 0f
        infinityImage!!.setTouchable(Touchable.disabled)
        adIconImage = Image(textureProvider.icAd)
        adIconImage!!.color.a = 0f
        adIconImage!!.setTouchable(Touchable.disabled)
        plusIconImage = Image(textureProvider.icPlus)
        plusIconImage!!.color.a = 0f
        plusIconImage!!.setTouchable(Touchable.disabled)
        // Starts with empty text; fadeInForState fills it with the count when a Count state is
        // shown.
        countLabel = GameLabel(
            "",
            Label.LabelStyle(fontProvider.getFont(FontType.BOOSTER_NUMBER), null)
        )
        countLabel!!.color.a = 0f
        countLabel!!.setTouchable(Touchable.disabled)
        // Add order sets draw order: the circle sits behind imageGroup, the main icon behind the
        // badge, and countLabel, added last, is drawn over the counter background.
        boosterActor.addActor(circleImage)
        boosterActor.addActor(imageGroup)
        imageGroup.addActor(iconImage)
        imageGroup.addActor(iconsGroup)
        iconsGroup.addActor(counterBgImage)
        iconsGroup.addActor(adBgImage)
        iconsGroup.addActor(infinityImage)
        iconsGroup.addActor(adIconImage)
        iconsGroup.addActor(plusIconImage)
        iconsGroup.addActor(countLabel)
    }

    /**
     * Each part gets its rect directly, and several parts share one. adBgImage, plusIconImage and
     * counterBgImage all use boosterCountBgPos, and infinityImage and adIconImage share
     * boosterCountIconPos, so whichever state's pieces are visible land in the same spot.
     */
    fun resize(boosterPos: CroppedRect, boosterCirclePos: CroppedRect, boosterIconPos: CroppedRect, boosterCountBgPos: CroppedRect, boosterCountTextPos: CroppedRect, boosterCountIconPos: CroppedRect) {
        setBounds(imageGroup, boosterPos)
        // Centered origins make any scale or rotation applied to these actors later pivot around
        // their middle.
        imageGroup.setOrigin(Align.center)
        setBounds(iconsGroup, boosterIconPos)
        iconsGroup.setOrigin(Align.center)
        circleImage?.let { setBounds(it, boosterCirclePos) }
        circleImage?.setOrigin(Align.center)
        // The main icon has no rect of its own; it is laid out against imageGroup instead.
        iconImage?.let { setSize(it, imageGroup) }
        adBgImage?.let { setBounds(it, boosterCountBgPos) }
        infinityImage?.let { setBounds(it, boosterCountIconPos) }
        adIconImage?.let { setBounds(it, boosterCountIconPos) }
        plusIconImage?.let { setBounds(it, boosterCountBgPos) }
        counterBgImage?.let { setBounds(it, boosterCountBgPos) }
        countLabel?.let { setBounds(it, boosterCountTextPos) }
        // Centers the text both within the label and within its line, so a count of any width
        // stays centered in boosterCountTextPos.
        countLabel?.setAlignment(Align.center, Align.center)
    }

    companion object {

        /**
         * Hides the main icon, then the badge parts of the given state. updateState passes the
         * state being left, so moving to None leaves both the icon and the old badge transparent.
         */
        private fun fadeOutIconThenSetState(res: BoosterButtonStateHelper, nextState: BoosterState) {
            res.iconImage?.color?.a = 0f
            fadeOutForState(res, nextState)
        }

        /**
         * Sets alpha 0 on the badge parts that belong to nextState. None owns no parts, so it does
         * nothing. Count and Infinity both clear counterBgImage.
         */
        private fun fadeOutForState(res: BoosterButtonStateHelper, nextState: BoosterState) {
            when (nextState) {
                None -> {

                }
                is BoosterState.Count -> {
                    res.counterBgImage?.color?.a = 0f
                    res.countLabel?.color?.a = 0f
                }
                Ad -> {
                    res.adBgImage?.color?.a = 0f
                    res.adIconImage?.color?.a = 0f
                }
                InactiveState -> {
                    res.plusIconImage?.color?.a = 0f
                }
                Infinity -> {
                    res.counterBgImage?.color?.a = 0f
                    res.infinityImage?.color?.a = 0f
                }
            }
        }

        /**
         * Mirrors fadeOutForState with alpha 1. For Count it also rewrites countLabel through
         * fitText with the number, so a Count holding 12 shows the text 12.
         */
        private fun fadeInForState(
            res: BoosterButtonStateHelper,
            nextState: BoosterState
        ) {
            when (nextState) {
                None -> {
                }
                is BoosterState.Count -> {
                    res.counterBgImage?.color?.a = 1f
                    res.countLabel?.let {
                        fitText(it, nextState.value.toString())
                        it.color.a = 1f
                    }
                }
                Ad -> {
                    res.adBgImage?.color?.a = 1f
                    res.adIconImage?.color?.a = 1f
                }
                InactiveState -> {
                    res.plusIconImage?.color?.a = 1f
                }
                Infinity -> {
                    res.counterBgImage?.color?.a = 1f
                    res.infinityImage?.color?.a = 1f
                }
            }
        }

        /**
         * Hiding before showing matters when two states share a part. Going from Infinity to Count
         * first sets counterBgImage to 0, then back to 1, so it stays visible while infinityImage
         * disappears.
         */
        private fun switchState(
            res: BoosterButtonStateHelper,
            currentState: BoosterState,
            nextState: BoosterState
        ) {
            fadeOutForState(res, currentState)
            fadeInForState(res, nextState)
        }
    }

    /**
     * Picks a transition from the pair of old and new states, then stores nextState. From None,
     * the main icon is shown along with the new badge. Going to None, the icon and the old badge
     * are hidden. Between two non-None states, switchState swaps badges. Example: from Ad to
     * Count(3), adBgImage and adIconImage go to 0, counterBgImage and countLabel go to 1 with text
     * 3, and currentState becomes Count(3).
     */
    fun updateState(nextState: BoosterState) {
        when (currentState) {
            None -> {
                when(nextState)
                {
                    None -> {
                        // Same-state early returns skip the assignment at the end. This has no
                        // effect, because the stored state already equals nextState.
                        return
                    }
                    is BoosterState.Count -> {
                        iconImage?.color?.a = 1f
                        fadeInForState(this, nextState)
                    }
                    Ad -> {
                        iconImage?.color?.a = 1f
                        fadeInForState(this, nextState)
                    }
                    InactiveState -> {
                        iconImage?.color?.a = 1f
                        fadeInForState(this, nextState)
                    }
                    Infinity -> {
                        iconImage?.color?.a = 1f
                        fadeInForState(this, nextState)
                    }
                }

            }
            is BoosterState.Count -> {
                when(nextState)
                {
                    None -> {
                        fadeOutIconThenSetState(this, currentState)
                    }
                    is BoosterState.Count -> {
                        // Count to Count only refreshes: the badge stays shown and the label is
                        // refitted with the new value. The new Count is stored below, so later
                        // comparisons use it.
                        fadeInForState(this, nextState)

                    }
                    Ad -> {
                        switchState(this, currentState, nextState)
                    }
                    InactiveState -> {
                        switchState(this, currentState, nextState)
                    }
                    Infinity -> {
                        switchState(this, currentState, nextState)
                    }
                }
            }
            Ad -> {
                when(nextState)
                {
                    None -> {
                        fadeOutIconThenSetState(this, currentState)
                    }
                    is BoosterState.Count -> {
                        switchState(this, currentState, nextState)

                    }
                    Ad -> {
                        return
                    }
                    InactiveState -> {
                        switchState(this, currentState, nextState)
                    }
                    Infinity -> {
                        switchState(this, currentState, nextState)
                    }
                }
            }
            InactiveState -> {
                when(nextState)
                {
                    None -> {
                        fadeOutIconThenSetState(this, currentState)
                    }
                    is BoosterState.Count -> {
                        switchState(this, currentState, nextState)
                    }
                    Ad -> {
                        switchState(this, currentState, nextState)
                    }
                    InactiveState -> {
                        return
                    }
                    Infinity -> {
                        switchState(this, currentState, nextState)
                    }
                }
            }
            Infinity -> {
                when(nextState)
                {
                    None -> {
                        fadeOutIconThenSetState(this, currentState)
                    }
                    is BoosterState.Count -> {
                        switchState(this, currentState, nextState)
                    }
                    Ad -> {
                        switchState(this, currentState, nextState)
                    }
                    InactiveState -> {
                        switchState(this, currentState, nextState)
                    }
                    Infinity -> {
                        return
                    }
                }
            }
        }
        currentState = nextState
    }
}
