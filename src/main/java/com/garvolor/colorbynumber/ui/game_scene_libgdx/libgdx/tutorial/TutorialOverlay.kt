package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.tutorial

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.utils.Align
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardGesturesActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.height
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.width
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.DynamicFontProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.LocalizationProvider
import com.garvolor.common.time.Duration

/**
 * The long-tap tutorial over the board (see TutorialOrchestrator): a tap circle and a hand on the
 * tutorial's shape, and a ring that closes in while the finger is held, over the long-click
 * timeout. It does not take touches: the board under it gets them.
 */
class TutorialOverlay(
    private val textureProvider: ITextureProvider,
    private val screenInfo: IScreenInfoUi,
    private val dynamicFontProvider: DynamicFontProvider,
    private val localizationProvider: LocalizationProvider,
) : Group() {

    private var tutorial: ShapeTutorial? = null
    private var holdSeconds = DEFAULT_HOLD_SECONDS
    private val circle = Image(textureProvider.tapCircle)
    private val ring = Image(textureProvider.tapCircleStroke)
    private val hand = Image(textureProvider.tapGesture)

    init {
        touchable = Touchable.disabled
    }

    /** Shows [tutorial]'s shape; the held ring closes in over [longClickTimeout] (0.5 s without one). */
    fun init(tutorial: ShapeTutorial, longClickTimeout: Duration?) {
        this.tutorial = tutorial
        holdSeconds = longClickTimeout?.let { it.value / 1000f } ?: DEFAULT_HOLD_SECONDS
        addActor(circle)
        addActor(ring)
        addActor(hand)
    }

    /**
     * Covers the board area and puts the marks on the centre of the shape's touch zone: picture
     * pixels (y down) mapped onto the board's bounds in [boardGesturesActor] (y up).
     */
    fun resize(boardGesturesActor: BoardGesturesActor) {
        val tutorial = tutorial ?: return
        setBounds(0f, 0f, boardGesturesActor.width, boardGesturesActor.height)
        val board = boardGesturesActor.getBoardBounds()
        val zone = tutorial.touchZone.bounds
        val x = board.left + zone.exactCenterX() / tutorial.gameSize.width * board.width()
        val y = board.bottom + (1f - zone.exactCenterY() / tutorial.gameSize.height) * board.height()
        val size = screenInfo.dpToPx(MARK_SIZE_DP)
        listOf(circle, ring).forEach { mark ->
            mark.setSize(size, size)
            mark.setOrigin(Align.center)
            mark.setPosition(x, y, Align.center)
        }
        hand.setSize(size, size)
        hand.setPosition(x, y, Align.topLeft)
    }

    fun showWithAnimate() {
        color.a = 0f
        ring.setScale(RING_OPEN_SCALE)
        addAction(Actions.fadeIn(FADE_SECONDS))
    }

    /** Fades out, leaves the board and then runs [onHidden]. */
    fun hideWithAnimate(onHidden: () -> Unit) {
        clearActions()
        addAction(
            Actions.sequence(
                Actions.fadeOut(FADE_SECONDS),
                Actions.run { onHidden() },
                Actions.removeActor(),
            )
        )
    }

    /** The finger is down: the ring closes onto the circle over the long-click timeout. */
    fun onTouchDownStarted() {
        ring.clearActions()
        ring.setScale(RING_OPEN_SCALE)
        ring.addAction(Actions.scaleTo(1f, 1f, holdSeconds))
    }

    /** The finger is up before the long press: the ring opens again. */
    fun onTouchUp() {
        ring.clearActions()
        ring.addAction(Actions.scaleTo(RING_OPEN_SCALE, RING_OPEN_SCALE, FADE_SECONDS))
    }

    private companion object {
        const val DEFAULT_HOLD_SECONDS = 0.5f
        const val FADE_SECONDS = 0.3f
        const val MARK_SIZE_DP = 56f
        const val RING_OPEN_SCALE = 1.6f
    }
}
