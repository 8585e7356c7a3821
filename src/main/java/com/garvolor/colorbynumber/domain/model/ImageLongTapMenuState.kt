/*
 * Models the three states a long-tap menu can take for one image: hidden, shaking, or open with
 * its buttons. Each state carries the image's menu info.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.interactor.FavoriteMenuButton
import com.garvolor.colorbynumber.domain.interactor.MenuButton

sealed class ImageLongTapMenuState {
    abstract val imageInfo: LongTapMenuImageInfo

    data class Invisible(
        override val imageInfo: LongTapMenuImageInfo,
    ) : ImageLongTapMenuState()

    data class ShakeImage(
        override val imageInfo: LongTapMenuImageInfo,
    ) : ImageLongTapMenuState()

    /**
     * Only this state holds the buttons, so the open menu can be drawn from it alone.
     */
    data class Visible(
        override val imageInfo: LongTapMenuImageInfo,
        val restartButton: MenuButton,
        val favoriteButton: FavoriteMenuButton,
        val deleteButton: MenuButton,
        val closeButton: MenuButton,
    ) : ImageLongTapMenuState()
}
