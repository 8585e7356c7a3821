package com.garvolor.colorbynumber.domain.model

/**
 * One picture of the content delivery order's new pictures and the gallery position it goes to.
 */
data class ImageEntry(
    val imageId: ImageId,
    val position: Int,
)
