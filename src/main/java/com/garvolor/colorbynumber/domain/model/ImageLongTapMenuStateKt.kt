/*
 * Turns the current menu interactor state into the menu state for one image, with one overload for
 * gallery models and one for saved images. Each overload first builds the image's menu info and
 * then picks a state. The menu opens or shakes only for the image whose id matches the event.
 * Every other image, and every image while the menu is inactive, gets Invisible.
 */
@file:JvmName("ImageLongTapMenuStateKt")

package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.interactor.ImageTapMenuInteractor
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.interactor.InactiveMenuState

public fun ImageTapMenuInteractor.toImageLongTapMenuState(
  image: GalleryImageModel,
  isFavoriteModeEnabled: Boolean,
): ImageLongTapMenuState {
  // With favorite mode off, the favorite flag is dropped, so the menu shows no favorite state even
  // for a favorite image.
  val favoriteState = if (isFavoriteModeEnabled) {
    ImageFavoriteState.Enabled(isFavorite = image.isFavorite)
  } else {
    ImageFavoriteState.Disabled
  }

  // An image has progress when it is in progress or completed; comparing with true makes a null
  // completion count as not completed.
  val imageInfo = LongTapMenuImageInfo(
    imageId = image.id,
    categoryId = image.categoryId,
    favoriteState = favoriteState,
    hasAnyProgress = image.inProgress || image.isCompleted == true,
  )

  return when (this) {
    is ImageTapMenuInteractor.VisibleMenuEvent -> {
      // Only the image the event targets gets the open menu; for example, an event for image 5
      // leaves image 7 Invisible.
      if (imageId == image.id) {
        ImageLongTapMenuState.Visible(
          imageInfo = imageInfo,
          restartButton = restartButton,
          favoriteButton = favoriteButton,
          deleteButton = deleteButton,
          closeButton = closeMenuButton,
        )
      } else {
        ImageLongTapMenuState.Invisible(imageInfo = imageInfo)
      }
    }

    is ImageTapMenuInteractor.ShakeMenuEvent -> {
      if (imageId == image.id) {
        ImageLongTapMenuState.ShakeImage(imageInfo = imageInfo)
      } else {
        ImageLongTapMenuState.Invisible(imageInfo = imageInfo)
      }
    }

    InactiveMenuState -> ImageLongTapMenuState.Invisible(imageInfo = imageInfo)
  }
}

/**
 * Same mapping for a saved image, except that its completion flag is used directly with no
 * comparison to true.
 */
public fun ImageTapMenuInteractor.toImageLongTapMenuState(
  image: SavedImage,
  isFavoriteModeEnabled: Boolean,
): ImageLongTapMenuState {
  val favoriteState = if (isFavoriteModeEnabled) {
    ImageFavoriteState.Enabled(isFavorite = image.isFavorite)
  } else {
    ImageFavoriteState.Disabled
  }

  val imageInfo = LongTapMenuImageInfo(
    imageId = image.id,
    categoryId = image.categoryId,
    favoriteState = favoriteState,
    hasAnyProgress = image.inProgress || image.isCompleted,
  )

  return when (this) {
    is ImageTapMenuInteractor.VisibleMenuEvent -> {
      if (imageId == image.id) {
        ImageLongTapMenuState.Visible(
          imageInfo = imageInfo,
          restartButton = restartButton,
          favoriteButton = favoriteButton,
          deleteButton = deleteButton,
          closeButton = closeMenuButton,
        )
      } else {
        ImageLongTapMenuState.Invisible(imageInfo = imageInfo)
      }
    }

    is ImageTapMenuInteractor.ShakeMenuEvent -> {
      if (imageId == image.id) {
        ImageLongTapMenuState.ShakeImage(imageInfo = imageInfo)
      } else {
        ImageLongTapMenuState.Invisible(imageInfo = imageInfo)
      }
    }

    InactiveMenuState -> ImageLongTapMenuState.Invisible(imageInfo = imageInfo)
  }
}
