package com.garvolor.colorbynumber.domain.model

/**
 * One picture of the pause popup's queue and whether the popup has shown it.
 */
data class PausePopupImage(
    val imageId: ImageId,
    val isShown: Boolean,
)
