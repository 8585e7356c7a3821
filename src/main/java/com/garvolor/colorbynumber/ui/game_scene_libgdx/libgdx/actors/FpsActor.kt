/*
 * Debug overlay group that records per-frame deltas in act and draws them as a bar graph in draw,
 * shown only after its own button turns it on. init builds the font and button, but creates the
 * font only when the app tracker enables debug buttons. resize fits the group to its parent and
 * places the button just above the game scene, and dispose frees the font. act writes into
 * frameTimes at frameIndex, and draw reads the same list and index to mark the newest sample. The
 * nested listener flips fpsVisible, which both act and draw check first.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Texture.TextureFilter

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.BitmapFont

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.LibgdxScene

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.ActorBoundsUtils

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import javax.inject.Inject

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.IBoosterBucket

import com.garvolor.common.platform.IAppInfoTracker

import com.badlogic.gdx.Gdx

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable

import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.TextButton

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

class FpsActor @Inject constructor(
    private val appInfoTracker: IAppInfoTracker,
    private val textureProvider: ITextureProvider,
    private val screenInfoUi: IScreenInfoUi
): Group(), IBoosterBucket {

    /**
     * Kept so resize can position the button created in init.
     */
    private var toggleButton: TextButton? = null
    private var fpsVisible: Boolean = false
    private var font: BitmapFont? = null
    private var frameIndex: Int = 0
    private val frameTimes = ArrayList<Float>()

    override fun init() {
        // The null check stops a second init from leaking a font; dispose resets it to null so a
        // later init can rebuild it.
        if (font == null && appInfoTracker.isGameDebugButtonsEnabled()) {
            font = BitmapFont().also {
                it.region.texture.setFilter(TextureFilter.Linear, TextureFilter.Linear)
                // The scale change is computed from 10 dp divided by the default font's line
                // height.
                it.data.scale(screenInfoUi.dpToPx(10f) / it.lineHeight)
            }
        }
        val toggleStyle = TextButton.TextButtonStyle().also {
            it.font = font
            it.fontColor = Color.WHITE
        }
        toggleButton = TextButton("toggle FPS", toggleStyle).also {
            it.addListener(ToggleListener(it, this@FpsActor))
            addActor(it)
        }
        // Only the button receives touches; the group's own area stays transparent to input
        // underneath.
        touchable = Touchable.childrenOnly
    }

    override fun resize() {
        parent?.let {
            ActorBoundsUtils.setBounds(this@FpsActor, it)
        }
        toggleButton?.setBounds(
            10f,
            screenInfoUi.gameScenePos.bottom + screenInfoUi.dpToPx(10f),
            screenInfoUi.dpToPx(70f),
            screenInfoUi.dpToPx(30f)
        )
    }

    override fun dispose() {
        font?.dispose()
        font = null
    }

    override fun act(delta: Float) {
        // No samples are taken while hidden or on the first frame after a wait. Returning here
        // also skips super.act, so child actions do not advance on those frames.
        if (!this@FpsActor.fpsVisible || LibgdxScene.isFirstFrameAfterWaiting) return
        //measure

        // ring buffer of the last 301 frame deltas
        if (frameIndex > 300) {
            frameIndex = 0
        }

        // The list grows while frameIndex equals its size, up to 301 entries, then slots are
        // overwritten.
        if (frameTimes.getOrNull(frameIndex) == null) {
            frameTimes.add(delta)
        } else {
            frameTimes[frameIndex] = delta
        }

        frameIndex++
        super.act(delta)
    }

    override fun draw(
        batch: Batch,
        parentAlpha: Float
    ) {
        super.draw(batch, parentAlpha)
        if (!this@FpsActor.fpsVisible) return
        val xStart = screenInfoUi.dpToPx(30f)
        val yStart = screenInfoUi.boardPos.bottom
        val xOffset = 3f

        batch.setColor(1f, 0f, 0f, .5f)
        // Each delta is scaled by 10000, so 0.02 s gives a 200 px bar; bars are 3 px apart.
        frameTimes.forEachIndexed { index, s ->
            val top = 10000f * s
            // Red bars are 13 px wide, shifted 5 px left and 5 px taller, forming a border behind
            // the 3 px green bars.
            val xPointStart = xStart + xOffset * index - 5f
            batch.draw(textureProvider.bgWhite, xPointStart, yStart, 13f, 5f + top)
        }
        batch.flush()

        batch.setColor(0f, 1f, 0f, .5f)
        batch.color.a = .7f
        frameTimes.forEachIndexed { index, s ->
            val top = 10000f * s
            val xPointStart = xStart + xOffset * index
            batch.draw(textureProvider.bgWhite, xPointStart, yStart, 3f, top)
        }
        batch.flush()
        // frameIndex - 1 is the slot written last, redrawn in red; the blue 300 px bar at
        // frameIndex marks the next write position.
        if (frameIndex > 0) {
            batch.setColor(1f, 0f, 0f, .5f)
            val top = 10000f * frameTimes[frameIndex - 1]
            val xPointStart = xStart + xOffset * (frameIndex - 1)
            batch.draw(textureProvider.bgWhite, xPointStart, yStart, 3f, top)
            batch.flush()
            batch.setColor(0f, 0f, 1f, .5f)
            val xPointStartCurrent = xStart + xOffset * (frameIndex)
            batch.draw(textureProvider.bgWhite, xPointStartCurrent, yStart, 3f, 300f)
            batch.flush()
        }

        batch.setColor(0f, 0f, 1f, .5f)
        // Reference lines sit at bar heights 166.66, 200, 250 and 300; at 10000 per second, a
        // 166.66 px bar means a delta of about 0.0167 s. Width 300 * 3 + 3 = 903 px reaches the
        // end of the bar at index 300, and the 2 px height starting 1 px lower centres each line
        // on its value.
        batch.draw(textureProvider.bgWhite, xStart, 166.66f + yStart - 1f, 300f * xOffset + 3f, 2f)
        batch.flush()
        batch.setColor(0f, 0f, 1f, .5f)
        batch.draw(textureProvider.bgWhite, xStart, 200f + yStart - 1f, 300f * xOffset + 3f, 2f)
        batch.flush()
        batch.setColor(0f, 0f, 1f, .5f)
        batch.draw(textureProvider.bgWhite, xStart, 250f + yStart - 1f, 300f * xOffset + 3f, 2f)
        batch.flush()
        batch.setColor(0f, 0f, 1f, .5f)
        batch.draw(textureProvider.bgWhite, xStart, 300f + yStart - 1f, 300f * xOffset + 3f, 2f)
        batch.flush()
    }

    private class ToggleListener(
        private val button: Actor,
        private val owner: FpsActor
    ): ClickListener() {
        override fun clicked(event: InputEvent, x: Float, y: Float) {
            (button as Button)
            owner.fpsVisible = !owner.fpsVisible
            // Asks for a new frame so the overlay change shows even when rendering is not
            // continuous.
            Gdx.graphics?.requestRendering()
        }
    }
}
