/*
 * Derives a gallery image's purchase type from its mode, but only when its mode icon is shown.
 */
@file:JvmName("ImagePurchaseTypeKt")

package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.store.ImageMode

public val GalleryImageModel.purchaseType: ImagePurchaseType
  get() {
    // A null or false showModeIcon gives None even for a premium image.
    return if (showModeIcon == true) {
      when (mode) {
        ImageMode.FREE -> ImagePurchaseType.None
        ImageMode.PREMIUM -> ImagePurchaseType.Premium
        ImageMode.REWARDED -> ImagePurchaseType.Reward
      }
    } else {
      ImagePurchaseType.None
    }
  }
