/*
 * Lays out and draws a booster bucket button as a libGDX actor, and hands its image group, sizing
 * and state to BoosterButtonStateHelper. init passes the bucket textures to the helper and
 * attaches a click listener to the group the helper returns. resize stretches the actor over the
 * game scene and gives the helper six screen positions for the button's parts.
 * startParticlesEffect queues work on the GL dispatcher and raises the animating flag, which only
 * setShapesAnimationDone lowers. draw renders each pooled effect in particles over the actor, and
 * dispose returns those effects to their pool.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.ActorBoundsUtils
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.BaseActor
import android.app.Application
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.IBoosterBucket
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect as m0_2
import com.badlogic.gdx.graphics.g2d.SpriteBatch as t_2
import kotlin.Pair as r_2
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IGlDispatcher
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoosterState as State
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.FloatPoint
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAudioProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IPoolProviderUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.badlogic.gdx.Gdx
import java.lang.Runnable as l_2
import javax.inject.Inject

class BoosterBucketActor @Inject constructor(
    application: Application,
    val screenInfoUi: IScreenInfoUi,
    val textureProvider: ITextureProvider,
    val glDispatcher: IGlDispatcher,
    val poolProviderUi: IPoolProviderUi,
    fontProvider: ISimpleFontProvider,
    val uiEventsProducer: IUiEventsProducer,
    val boosterButtonStateHelper: BoosterButtonStateHelper,
    val audioProvider: IAudioProvider,
    val audioInteractor: IAudioInteractor

) : BaseActor("BoosterBucketActor"), IBoosterBucket {

    /**
     * Effects drawn every frame on top of the actor. dispose calls free on each one, which returns
     * it to its pool, and then empties the list.
     */
    private val particles = ArrayList<m0_2>()

    /**
     * Read from the helper on each access rather than cached, so it always gives the group the
     * helper currently holds.
     */
    val imageGroup get() = boosterButtonStateHelper.getImageGroup()

    /**
     * Set to true when a particle animation starts, and cleared only by setShapesAnimationDone.
     */
    private var animating = false

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun draw(batch: Batch, parentAlpha: Float) {
        // the batch is expected to be a SpriteBatch; anything else fails here
        batch as t_2
        // The actor's own content is drawn first, so the particle effects render above it.
        super.draw(batch, parentAlpha)
        if (!particles.isEmpty())
            for (particle in particles)
                // Gdx.graphics must be non-null while particles exist, or the !! throws.
                particle.draw(batch, Gdx.graphics!!.deltaTime)
    }

    // region--------------------------------------------------- init ----------------------------------------------------
    override fun init() {
        val boosterDrawables = textureProvider.btnBoosterBucket
        boosterButtonStateHelper.init(this, boosterDrawables)
        // The listener is attached after the helper's init, to the group getImageGroup returns at
        // that point.
        boosterButtonStateHelper.getImageGroup().addListener(ImageGroupClickListener(this))
    }


    // endregion ------------------------------------------------- init ----------------------------------------------------


    // region--------------------------------------------------- dispose ------------------------------------------------------
    override fun dispose() {
        // Stops this actor's queued actions before its effects are released.
        clearActions()
        particles.forEach { it.free() }
        particles.clear()
    }
    // endregion ------------------------------------------------- dispose ------------------------------------------------------


    override fun resize() {
        // The actor covers the whole game scene area, and each button part gets its own position
        // through the helper.
        ActorBoundsUtils.setBounds(
            this,
            screenInfoUi.gameScenePos
        )
        boosterButtonStateHelper.resize(
            screenInfoUi.boosterBucketPos,
            screenInfoUi.boosterBucketCirclePos,
            screenInfoUi.boosterBucketIconPos,
            screenInfoUi.boosterBucketCountBgPos,
            screenInfoUi.boosterBucketCountTextPos,
            screenInfoUi.boosterBucketCountIconPos
        )
    }

    // Orders points by their distance to the nearest horizontal edge
    class EdgeDistanceComparator : Comparator<r_2<*, FloatPoint>> {
        /**
         * Each x is folded to its distance from the closer of 0 and 1, which treats x as a value
         * in 0..1. For example, x = 0.1 and x = 0.9 both give 0.1 and compare equal, while x = 0.3
         * sorts after both. The first value of each pair is ignored.
         */
        override fun compare(o1: r_2<*, FloatPoint>, o2: r_2<*, FloatPoint>): Int {

            val o1X = if (o1.second.x < 0.5f)
                o1.second.x
            else
                1 - o1.second.x

            val o2X = if (o2.second.x < 0.5f)
                o2.second.x
            else
                1 - o2.second.x

            return compareValues(o1X, o2X)
        }
    }

    /**
     * Counterpart to startParticlesEffect: clears the flag that method sets.
     */
    fun setShapesAnimationDone() {
        animating = false
    }

    /**
     * An empty list does nothing here: nothing is queued, the flag stays unchanged, and this
     * method never runs onAnimationDone. Otherwise it first submits a DelayedRunnable built with 8
     * through run, then marks the actor as animating, then hands a ParticlesAnimation carrying the
     * points, color and callback to runAnimation.
     */
    fun startParticlesEffect(pointsToFly: MutableList<r_2<*, FloatPoint>>, color: Int, onAnimationDone: l_2) {
        if (!pointsToFly.isEmpty()) {
            glDispatcher.run(DelayedRunnable(this, 8))
            this.animating = true
            glDispatcher.runAnimation(
                ParticlesAnimation(this, pointsToFly, color, onAnimationDone)
            )
        }
    }

    /**
     * The next state goes straight to the helper; the actor keeps no copy of it.
     */
    fun updateState(nextState: State) {
        boosterButtonStateHelper.updateState(nextState)
    }
}
