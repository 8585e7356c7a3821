package com.garvolor.colorbynumber.domain.utils

import com.garvolor.colorbynumber.domain.model.GameSource

/**
 * Shows the premium popups: unlock an image, from settings, subscription expired.
 */
interface IPremiumPopupManager {
    suspend fun showPremiumDialogForUnlockImage(gameSource: GameSource): Result<Unit>

    suspend fun showPremiumDialogFromSettings()

    suspend fun showPremiumExpiredDialog()
}
