package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoosterFindClickedEvent

/** A tap on the find button: the screen side is told (it shows a shape to find if it may). */
class BoosterFindListener(
    private val finder: BoosterFindActor,
) : ClickListener() {
    override fun clicked(event: InputEvent, x: Float, y: Float) {
        finder.uiEventsProducer.sendEvent(BoosterFindClickedEvent)
    }
}

/**
 * The find button's promo, on the GL thread, by [id]: 1 the lens shows over the button and
 * pulses until the promo ends; 0 the promo ended: the lens fades out and hides.
 */
class BoosterFindAnimation(
    private val finder: BoosterFindActor,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        val lens = finder.findLensImage ?: return
        lens.clearActions()
        when (id) {
            1 -> {
                lens.isVisible = true
                lens.color.a = 1f
                lens.setScale(1f)
                lens.addAction(
                    Actions.forever(
                        Actions.sequence(
                            Actions.scaleTo(PULSE_SCALE, PULSE_SCALE, PULSE_SECONDS, Interpolation.sine),
                            Actions.scaleTo(1f, 1f, PULSE_SECONDS, Interpolation.sine),
                        ),
                    ),
                )
            }
            0 -> lens.addAction(
                Actions.sequence(
                    Actions.parallel(Actions.fadeOut(PULSE_SECONDS), Actions.scaleTo(1f, 1f, PULSE_SECONDS)),
                    Actions.visible(false),
                ),
            )
            else -> error("no find promo step $id")
        }
    }

    private companion object {
        const val PULSE_SCALE = 1.2f
        const val PULSE_SECONDS = 0.4f
    }
}

/**
 * The find effect's steps, by [id]: 21 the lens rises from the button and fades with the
 * magnifier's sound, then [next] runs; 20 the effect is over and [next] runs.
 */
class FxRunnable(
    private val id: Int,
    private val finder: BoosterFindActor,
    private val next: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            21 -> {
                val lens = finder.findLensImage
                if (lens == null) {
                    next()
                    return
                }
                finder.audioProvider.magnifierUse.play()
                lens.clearActions()
                lens.isVisible = true
                lens.color.a = 1f
                lens.setScale(1f)
                lens.addAction(
                    Actions.sequence(
                        Actions.parallel(
                            Actions.scaleTo(EFFECT_SCALE, EFFECT_SCALE, EFFECT_SECONDS, Interpolation.pow2Out),
                            Actions.fadeOut(EFFECT_SECONDS),
                        ),
                        Actions.visible(false),
                        Actions.run { next() },
                    ),
                )
            }
            20 -> next()
            else -> error("no find effect step $id")
        }
    }

    private companion object {
        const val EFFECT_SCALE = 2f
        const val EFFECT_SECONDS = 0.5f
    }
}
