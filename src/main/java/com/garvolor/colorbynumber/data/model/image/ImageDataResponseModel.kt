/*
 * Wrapper that holds one ImageModel under the JSON key "image".
 */
package com.garvolor.colorbynumber.data.model.image

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageDataResponseModel(
  val image: ImageModel,
)
