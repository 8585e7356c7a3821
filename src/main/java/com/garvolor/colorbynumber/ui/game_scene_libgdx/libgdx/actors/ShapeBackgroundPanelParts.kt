package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors

import com.badlogic.gdx.graphics.g2d.NinePatch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShapeBackgroundClickedEvent
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData

/**
 * The shape background panel's steps with the game data, by [id]: 10 the background chosen for
 * this picture (if any) is marked on the panel.
 */
class PanelRefreshAction(
    private val panel: ShapeBackgroundPanelActor,
    private val id: Int,
) : (GameData) -> Unit {
    override fun invoke(data: GameData) {
        when (id) {
            10 -> data.background?.let { panel.setSelectedShapeBackground(it) }
            else -> error("no panel step $id")
        }
    }
}

/**
 * A tap on one of the panel's backgrounds: the panel marks it and the screen side is told the
 * chosen background (it applies it to the board and keeps it).
 */
class BackgroundClickListener(
    private val selectedActor: Actor,
    private val panelActor: ShapeBackgroundPanelActor,
    private val selectedBackground: HighlightedShapesBackground,
) : ClickListener() {
    override fun clicked(event: InputEvent, x: Float, y: Float) {
        panelActor.setSelectedShapeBackground(selectedBackground)
        panelActor.uiEventsProducer.sendEvent(ShapeBackgroundClickedEvent(selectedBackground))
    }
}

/**
 * Shows [region] stretched as a nine-patch cut at the fractions [splitX] and [splitY] of its
 * size: the corners keep their size, the middle row and column stretch.
 */
fun Image.setNinePatchDrawableSimple(region: TextureRegion, splitX: Float, splitY: Float) {
    val left = ((region.regionWidth - 1) * splitX).toInt()
    val right = (region.regionWidth - 1 - left).coerceAtLeast(0)
    val top = ((region.regionHeight - 1) * splitY).toInt()
    val bottom = (region.regionHeight - 1 - top).coerceAtLeast(0)
    drawable = NinePatchDrawable(NinePatch(region, left, right, top, bottom))
}
