package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup
import com.badlogic.gdx.utils.Align

/**
 * A text label of the scene (a shape's number) that joins [parent] at once but builds its view
 * only when needed: [initBlock] sets [label], [style] and the look and calls [init]; it runs at
 * construction when [initializeViewOnInit], else the first time the label is shown.
 */
class LabelActor(
    parent: Group,
    initializeViewOnInit: Boolean,
    private val initBlock: LabelActor.() -> Unit,
) : WidgetGroup() {

    /** The text to show. */
    var label: CharSequence = ""

    var style: Label.LabelStyle? = null

    private var view: Label? = null
    private var isViewInitialized = false

    init {
        parent.addActor(this)
        if (initializeViewOnInit) initializeView()
    }

    /** Builds the text view from [label] and [style]; [style] must be set. */
    fun init() {
        view?.remove()
        view = Label(label, style!!).apply {
            touchable = Touchable.disabled
            setFillParent(true)
            // The text is centred on the actor, whatever its size.
            setAlignment(Align.center)
            addActor(this)
        }
    }

    private fun initializeView() {
        if (isViewInitialized) return
        isViewInitialized = true
        initBlock()
    }

    override fun setVisible(visible: Boolean) {
        if (visible) initializeView()
        super.setVisible(visible)
    }

    override fun getPrefWidth(): Float = view?.prefWidth ?: 0f

    override fun getPrefHeight(): Float = view?.prefHeight ?: 0f
}
