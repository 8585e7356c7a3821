package com.garvolor.colorbynumber.domain

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource

/**
 * What a deep link into the gallery points at: one picture (with where the link came from) or one
 * category.
 */
sealed class GalleryTarget {

    /** A picture to open, with the link's source when it named one. */
    data class ImageTarget(val imageId: ImageId, val source: ImageSource?) : GalleryTarget()

    /** A category to show in the gallery tab. */
    data class CategoryTarget(val categoryId: CategoryId) : GalleryTarget()
}
