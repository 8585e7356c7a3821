package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

/**
 * A scene button: a named group holding its icon images ([init]), laid out from its screen
 * position ([resize]), that runs its click listener when tapped.
 */
abstract class BgImageLayerActor(tag: String) : Group() {

    private var clickListener: ClickListener? = null

    init {
        setName(tag)
    }

    abstract fun init()

    abstract fun resize()

    /** A tap on the button runs [listener]; it replaces the previous one. */
    fun setOnClickListener(listener: () -> Unit) {
        clickListener?.let { removeListener(it) }
        clickListener = object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                listener()
            }
        }.also { addListener(it) }
    }

    /** Drops the click listener and the icons. */
    open fun dispose() {
        clickListener?.let { removeListener(it) }
        clickListener = null
        clearChildren()
    }
}
