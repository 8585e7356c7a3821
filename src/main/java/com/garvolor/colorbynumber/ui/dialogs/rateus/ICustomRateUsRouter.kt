package com.garvolor.colorbynumber.ui.dialogs.rateus

/**
 * Shows the app's own rate-us popup when the plugin SDK asks for it; completion is called when
 * the popup is done.
 */
interface ICustomRateUsRouter {
    suspend fun showCustomPopup(completion: () -> Unit)
}
