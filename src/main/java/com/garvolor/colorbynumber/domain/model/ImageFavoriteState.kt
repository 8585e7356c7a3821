/*
 * Favorite state is either Disabled or Enabled with a flag, and the isFavorite extension reads
 * Disabled as false.
 */
package com.garvolor.colorbynumber.domain.model

sealed class ImageFavoriteState {
    data class Enabled(
        val isFavorite: Boolean,
    ) : ImageFavoriteState()

    data object Disabled : ImageFavoriteState()
}

val ImageFavoriteState.isFavorite: Boolean
    get() = when (this) {
        ImageFavoriteState.Disabled -> false
        is ImageFavoriteState.Enabled -> isFavorite
    }
