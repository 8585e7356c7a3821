package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import android.view.View
import com.badlogic.gdx.backends.android.LibgdxLayoutForFragments

/**
 * How far the scene's view is ([LibgdxStateProcessor]): the libGDX layout it runs in, the scene's
 * positions layout once inflated, and whether the libGDX layout is ready or failed to start.
 */
data class ReadyState(
    val libgdxLayout: LibgdxLayoutForFragments? = null,
    val gameLayout: View? = null,
    val isLibgdxLayoutInitFailed: Boolean = false,
    val isLibgdxLayoutReady: Boolean = false,
)

/** The scene's view before anything is there. */
object InitialState {
    val instance = ReadyState()
}
