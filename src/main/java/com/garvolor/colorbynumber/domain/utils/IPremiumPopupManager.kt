package com.garvolor.colorbynumber.domain.utils

import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId

/**
 * Shows the premium popups: unlock an image, from settings, subscription expired.
 */
interface IPremiumPopupManager {
    suspend fun showPremiumDialogForUnlockImage(gameSource: GameSource): Result<Unit>

    suspend fun showPremiumDialogFromSettings()

    suspend fun showPremiumExpiredDialog()

    /**
     * Opens the dialog asking whether to delete the picture [imageId] over the screen of [gameSource].
     */
    suspend fun launchDeletedImageRestorePopup(
        parentId: Long?,
        imageId: ImageId,
        gameSource: GameSource,
        onResult: (PopupResult) -> Unit
    )
}
