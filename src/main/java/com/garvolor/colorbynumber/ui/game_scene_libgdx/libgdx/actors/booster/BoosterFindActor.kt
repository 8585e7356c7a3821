/*
 * Scene2d actor for the find booster button. init creates a hidden lens image and lets
 * BoosterButtonStateHelper build the button's circle, icon and badge inside this actor. It also
 * puts a BoosterFindListener on the helper's imageGroup to catch touches. resize must follow init
 * to place the parts from screenInfoUi rects. updateState forwards booster states to the helper.
 * onPromo and startFindEffect hand BoosterFindAnimation and FxRunnable objects to glDispatcher.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.BaseActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.setBounds
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.updateOrigin
import android.app.Application
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.IBoosterBucket
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAudioProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IPoolProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IGlDispatcher
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoosterState
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import javax.inject.Inject
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect

class BoosterFindActor @Inject constructor(
    application: Application,
    private val screenInfoUi: IScreenInfoUi,
    private val textureProvider: ITextureProvider,
    private val glDispatcher: IGlDispatcher,
    poolProviderUi: IPoolProvider,
    fontProvider: ISimpleFontProvider,
    internal val uiEventsProducer: IUiEventsProducer,
    private val boosterButtonStateHelper: BoosterButtonStateHelper,
    internal val audioProvider: IAudioProvider,
    private val audioInteractor: IAudioInteractor
) :
    BaseActor("BoosterFindActor"), IBoosterBucket {

    /**
     * Internal, so other classes in the module can reach it; it starts hidden.
     */
    internal var findLensImage: Image? = null
    /**
     * Guards the STARTED branch of onPromo. Nothing here clears it, so the start animation runs at
     * most once per actor.
     */
    private var promoStarted = false

    val imageGroup: Actor
        get() = boosterButtonStateHelper.getImageGroup()


    override fun init() {
        findLensImage = Image(textureProvider.boosterFindLensBig)
        findLensImage!!.setTouchable(Touchable.disabled)
        findLensImage!!.setVisible(false)
        // The helper adds its parts before the lens is added below, so findLensImage is drawn over
        // the button.
        boosterButtonStateHelper.init(this, textureProvider.btnBoosterFind)
        val boosterFindListener = BoosterFindListener(
            this
        )
        // The listener goes on imageGroup, the one helper child that is not touch-disabled,
        // because the helper sets this actor to childrenOnly.
        boosterButtonStateHelper.getImageGroup().addListener(boosterFindListener)
        this.addActor(findLensImage)
    }

    fun onPromo(state: PromoState) {
        when (state) {
            PromoState.STARTED -> {
                if (!promoStarted) {
                    promoStarted = true
                    glDispatcher.runAnimation(
                        BoosterFindAnimation(
                            this,
                            1
                        )
                    )
                }
            }
            // Unlike STARTED, ENDED has no guard and runs its animation on every call.
            PromoState.ENDED -> {
                glDispatcher.runAnimation(
                    BoosterFindAnimation(
                        this,
                        0
                    )
                )
            }
        }
    }

    override fun dispose() {}

    /**
     * The actor spans the whole game scene, and the button parts are placed within it from the
     * find booster rects.
     */
    override fun resize() {
        setBounds(this, screenInfoUi.gameScenePos)
        val boosterFindPos: CroppedRect = screenInfoUi.boosterFindPos
        val boosterFindCirclePos: CroppedRect = screenInfoUi.boosterFindCirclePos
        val boosterFindIconPos: CroppedRect = screenInfoUi.boosterFindIconPos
        val boosterFindCountBgPos: CroppedRect = screenInfoUi.boosterFindCountBgPos
        val boosterFindCountTextPos: CroppedRect = screenInfoUi.boosterFindCountTextPos
        val boosterFindCountIconPos: CroppedRect = screenInfoUi.boosterFindCountIconPos
        boosterButtonStateHelper.resize(
            boosterFindPos,
            boosterFindCirclePos,
            boosterFindIconPos,
            boosterFindCountBgPos,
            boosterFindCountTextPos,
            boosterFindCountIconPos
        )
        if (findLensImage != null) {
            // The lens shares boosterFindPos with imageGroup and pivots around its own center.
            setBounds(findLensImage!!, screenInfoUi.boosterFindPos)
            updateOrigin(findLensImage!!, findLensImage!!.getWidth() / 2, findLensImage!!.getHeight() / 2)
        }
    }

    /**
     * Only startFindEffect is dispatched. It carries findDialog, which in turn carries
     * onAnimationDone, so the callback is reached through that chain.
     */
    fun startFindEffect(onAnimationDone: () -> Unit) {
        val findDialog: FxRunnable = FxRunnable(20, this, onAnimationDone)
        val startFindEffect: FxRunnable = FxRunnable(21, this, findDialog)
        glDispatcher.run(startFindEffect)
    }

    fun updateState(nextState: BoosterState)
    {
        boosterButtonStateHelper.updateState(nextState)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
