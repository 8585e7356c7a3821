package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.data.popup.UnlockPremiumNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.UnlockPremiumSomethingWrongCloseAction
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource

/**
 * The moves PremiumPopupManager makes: the premium dialog from each place that offers it, the
 * premium-expired dialog, and the error dialogs shown when a premium picture can't be unlocked.
 */
interface IPremiumPopupRouter {
    suspend fun showPremiumExpiredDialog()

    suspend fun closeSomethingWentWrongDialog()

    suspend fun showPremiumDialogFromSettings(source: PremiumPopupSource, origin: Origin)

    suspend fun showPremiumDialogFromTabs(source: PremiumPopupSource, origin: Origin)

    suspend fun showPremiumDialogFromEventCategory(source: PremiumPopupSource, origin: Origin)

    suspend fun showPremiumDialogFromCompleted(source: PremiumPopupSource, origin: Origin)

    suspend fun showPremiumDialogFromGameEnd(source: PremiumPopupSource, origin: Origin)

    suspend fun showSomethingWentWrongDialogForUnlockPremiumImage(gameSource: GameSource, closeAction: UnlockPremiumSomethingWrongCloseAction)

    suspend fun showNoConnectionForUnlockPremiumImage(gameSource: GameSource, closeAction: UnlockPremiumNoConnectionCloseAction)

    suspend fun openDeleteImageDialog(imageId: Long, gameSource: GameSource)
}
