package com.garvolor.colorbynumber.domain.model.store

/**
 * Matching is exact and case-sensitive; any other string, including an unknown one, falls back to
 * PREMIUM.
 */
fun getImageMode(imageType: String): ImageMode{
    return when{
        imageType == ImageMode.FREE.value ->  ImageMode.FREE
        imageType == ImageMode.REWARDED.value -> ImageMode.REWARDED
        else ->  ImageMode.PREMIUM
    }
}
