package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster

import com.badlogic.gdx.scenes.scene2d.ui.Label

/**
 * Shows [text] on [label], its font scaled down (never up) so the text fits the label's width:
 * a booster count of several digits stays inside its badge.
 */
fun fitText(label: Label, text: String) {
    label.setFontScale(1f)
    label.setText(text)
    val textWidth = label.prefWidth
    if (label.width > 0f && textWidth > label.width) {
        label.setFontScale(label.width / textWidth)
    }
}
