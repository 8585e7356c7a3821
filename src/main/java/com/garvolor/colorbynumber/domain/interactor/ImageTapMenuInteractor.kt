package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId

/**
 * The state of a picture's long-tap menu that [IImageLongTapMenuInteractor] publishes: open for
 * one picture with its buttons, shaking one picture (no menu to show), or closed.
 */
sealed class ImageTapMenuInteractor {
    /** The menu is open over [imageId], with these buttons. */
    data class VisibleMenuEvent(
        val imageId: ImageId,
        val categoryId: CategoryId?,
        val closeMenuButton: MenuButton,
        val favoriteButton: FavoriteMenuButton,
        val deleteButton: MenuButton,
        val restartButton: MenuButton,
    ) : ImageTapMenuInteractor()

    /** No menu opens for [imageId]; the picture shakes instead. */
    data class ShakeMenuEvent(val imageId: ImageId) : ImageTapMenuInteractor()
}

/** No menu is open. */
object InactiveMenuState : ImageTapMenuInteractor()
