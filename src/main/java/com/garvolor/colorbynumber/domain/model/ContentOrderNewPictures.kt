/*
 * Groups optional regular and random settings for ordering new pictures.
 */
package com.garvolor.colorbynumber.domain.model

data class ContentOrderNewPictures(
    val regular: ContentOrderNewPicturesInfo?,
    val random: ContentOrderNewPicturesInfo?,
)
