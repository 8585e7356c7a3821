package com.garvolor.colorbynumber.ui.game_scene_libgdx.view

/** A palette item view before its first item is set. */
object Initial : PaletteItemView.State()

/** A palette item view whose completion has played to its end (it draws nothing). */
object Finished : PaletteItemView.State()

/** A palette item that is not being removed. */
object NotRemoved : PaletteItemView.RemoveState()

/** A palette item whose removal fade has ended. */
object Removed : PaletteItemView.RemoveState()

/** The selected item's tray shown, at rest. */
object BgShown : PaletteItemView.BgState()

/** The tray hidden, at rest. */
object BgHidden : PaletteItemView.BgState()
