/*
 * Pairs a gallery's list of categories with its GalleryType.
 */
package com.garvolor.colorbynumber.domain.model.gallery

data class Gallery(
    val type: GalleryType,
    val categories: List<GalleryCategoryModel>,
)
