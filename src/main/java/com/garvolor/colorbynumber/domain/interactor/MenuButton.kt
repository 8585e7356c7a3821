package com.garvolor.colorbynumber.domain.interactor

/** A button of a picture's long-tap menu (restart, delete, close): shown (enabled or not) or hidden. */
sealed class MenuButton {
    /** The button is shown; [enabled] tells whether it reacts. */
    data class Visible(val enabled: Boolean) : MenuButton()
}

/** The button is not shown. */
object HiddenMenuButton : MenuButton()

/** The favourite button of a picture's long-tap menu. */
sealed class FavoriteMenuButton {
    /** Shown and active; [isFavorite] picks the filled or the empty heart. */
    data class Enabled(val isFavorite: Boolean) : FavoriteMenuButton()
}

/** The favourite button is shown inactive. */
object DisabledFavoriteMenuButton : FavoriteMenuButton()
