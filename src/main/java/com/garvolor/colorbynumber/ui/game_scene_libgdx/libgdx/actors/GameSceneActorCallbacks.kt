package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors

import com.badlogic.gdx.scenes.scene2d.Touchable
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BackClickedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ColoringModeClickedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.MusicClickedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.NumbersVisibleClickedEvent
import com.garvolor.colorbynumber.domain.model.GameColoringMode

/**
 * The scene's button taps and board reports, named by [id]: taps (no argument) 0 back, 1 colouring
 * mode, 2 reset the board's position, 5 music, 6 shape background panel, 7 numbers; with a Boolean
 * 3 the board was dragged (true: panned), 4 the board's interaction changed (true: the board takes taps).
 */
class GameSceneClickListener(
    private val actor: GameSceneActor,
    private val id: Int,
) : () -> Unit, (Boolean) -> Unit {

    override fun invoke() = with(actor) {
        when (id) {
            0 -> {
                shapeBackgroundPanel.hidePanel()
                uiEventsProducer.sendEvent(BackClickedEvent)
            }
            1 -> {
                shapeBackgroundPanel.hidePanel()
                when (val mode = coloringMode) {
                    is GameColoringMode.Classic -> if (mode.isBrushAvailable) switchColoringMode(GameColoringMode.Brush)
                    GameColoringMode.Brush -> switchColoringMode(GameColoringMode.Classic(isBrushAvailable = true))
                    null -> Unit
                }
            }
            2 -> {
                shapeBackgroundPanel.hidePanel()
                resetBoardButton.hideWithAnimate()
                boardGestures.animateBoardToInitialPos()
            }
            5 -> {
                shapeBackgroundPanel.hidePanel()
                uiEventsProducer.sendEvent(MusicClickedEvent)
            }
            6 -> if (shapeBackgroundPanel.isVisible && shapeBackgroundPanel.color.a > 0f) {
                shapeBackgroundPanel.hidePanel()
            } else {
                shapeBackgroundPanel.showPanel()
            }
            7 -> {
                shapeBackgroundPanel.hidePanel()
                uiEventsProducer.sendEvent(NumbersVisibleClickedEvent(!numbersVisible))
            }
            else -> error("no scene tap $id")
        }
    }

    /** The scene colours in [mode] at once (the brush flies in from the button); the settings follow. */
    private fun GameSceneActor.switchColoringMode(mode: GameColoringMode) {
        coloringMode = mode
        coloringModeButton.setGameColoringMode(mode)
        boardGestures.onGameColoringModeChanged(mode, coloringModeButton)
        uiEventsProducer.sendEvent(ColoringModeClickedEvent(mode))
    }

    override fun invoke(value: Boolean) = with(actor) {
        when (id) {
            3 -> if (value) {
                shapeBackgroundPanel.hidePanel()
                resetBoardButton.showWithAnimate()
            }
            4 -> resetBoardButton.touchable = if (value) Touchable.enabled else Touchable.disabled
            else -> error("no scene report $id")
        }
    }
}

/**
 * The board's reports to the scene, named by [id]: 0 the game is completed (the HUD fades out and
 * takes no taps), 1 the board is ready (at its initial place: no reset button), 2 a click and 3 a long
 * click on the board (the background panel closes), 4 a zoom step (the panel closes, the reset button shows).
 */
class GameSceneListener(
    private val actor: GameSceneActor,
    private val id: Int,
) : () -> Unit {

    override fun invoke() = with(actor) {
        when (id) {
            0 -> {
                shapeBackgroundPanel.hidePanel()
                resetBoardButton.hideWithAnimate()
                listOf(
                    boosterBucket, boosterFind, musicButton, shapeBackgroundButton, numbersVisibleButton,
                    backButton, coloringModeButton,
                ).forEach {
                    it.touchable = Touchable.disabled
                    it.clearActions()
                    it.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0f, 0.2f))
                }
            }
            1 -> resetBoardButton.hideWithAnimate()
            2, 3 -> shapeBackgroundPanel.hidePanel()
            4 -> {
                shapeBackgroundPanel.hidePanel()
                resetBoardButton.showWithAnimate()
            }
            else -> error("no board report $id")
        }
    }
}

/** Runs after the scene's UI faded in ([id] 0): the scene is laid out again for its state now. */
class GameSceneRunnable(
    private val actor: GameSceneActor,
    private val id: Int,
) : Runnable {
    override fun run() {
        when (id) {
            0 -> actor.resize()
            else -> error("no scene step $id")
        }
    }
}
