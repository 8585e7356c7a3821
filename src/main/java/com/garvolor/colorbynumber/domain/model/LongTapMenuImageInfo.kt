/*
 * Groups an image ID, a nullable category ID, a favorite state and a progress flag.
 */
package com.garvolor.colorbynumber.domain.model

data class LongTapMenuImageInfo(
    val imageId: ImageId,
    val categoryId: CategoryId?,
    val favoriteState: ImageFavoriteState,
    val hasAnyProgress: Boolean
)
