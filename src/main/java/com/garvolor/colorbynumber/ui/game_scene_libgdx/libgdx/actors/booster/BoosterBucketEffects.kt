package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoosterBucketClickedEvent
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.FloatPoint
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.centerX
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.centerY

/** A tap on the bucket button: the screen side is told (it fills the selected colour if it may). */
class ImageGroupClickListener(
    private val bucket: BoosterBucketActor,
) : ClickListener() {
    override fun clicked(event: InputEvent, x: Float, y: Float) {
        bucket.uiEventsProducer.sendEvent(BoosterBucketClickedEvent)
    }
}

/** The bucket's queued steps, by [id]: 8 the bucket is used (its sound). */
class DelayedRunnable(
    private val bucket: BoosterBucketActor,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            8 -> bucket.audioProvider.bucketUse.play()
            else -> error("no bucket step $id")
        }
    }
}

/**
 * On the GL thread: a particle of [color] flies from the bucket's icon to each point (a fraction
 * of the scene the bucket covers), one after another; when the last has landed the particles go
 * back to the pool and [onAnimationDone] runs.
 */
class ParticlesAnimation(
    private val bucket: BoosterBucketActor,
    private val points: List<Pair<*, FloatPoint>>,
    private val color: Int,
    private val onAnimationDone: Runnable,
) : () -> Unit {
    override fun invoke() {
        val pool = bucket.poolProviderUi.particlePaintEffectPool
        // The icon's box is in its button's frame, the button's in the scene's (the bucket's own).
        val icon = bucket.screenInfoUi.boosterBucketIconPos
        val button = bucket.screenInfoUi.boosterBucketPos
        val size = icon.right - icon.left
        var left = points.size
        points.forEachIndexed { index, (_, point) ->
            val particle = pool.obtain()
            particle.setSize(size, size)
            particle.color.set(
                android.graphics.Color.red(color) / 255f,
                android.graphics.Color.green(color) / 255f,
                android.graphics.Color.blue(color) / 255f,
                1f,
            )
            particle.setPosition(button.left + icon.centerX() - size / 2f, button.bottom + icon.centerY() - size / 2f)
            bucket.addActor(particle)
            val targetX = point.x * bucket.width - size / 2f
            val targetY = point.y * bucket.height - size / 2f
            particle.addAction(
                Actions.sequence(
                    Actions.delay(index * STAGGER_SECONDS),
                    Actions.moveTo(targetX, targetY, FLIGHT_SECONDS, Interpolation.pow2In),
                    Actions.run {
                        pool.free(particle)
                        left--
                        if (left == 0) onAnimationDone.run()
                    },
                ),
            )
        }
    }

    private companion object {
        const val FLIGHT_SECONDS = 0.5f
        const val STAGGER_SECONDS = 0.05f
    }
}
