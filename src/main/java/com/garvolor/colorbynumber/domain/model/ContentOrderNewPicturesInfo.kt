/*
 * Lists positions and the image ids placed in the ordering.
 */
package com.garvolor.colorbynumber.domain.model

data class ContentOrderNewPicturesInfo(
    val positions: List<Int>,
    val imagesIds: List<ImageId>,
)
