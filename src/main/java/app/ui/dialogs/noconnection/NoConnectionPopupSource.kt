/*
 * Supplies the PopupAction that NoConnectionViewModel posts again when the user retries.
 */
package app.ui.dialogs.noconnection

import com.garvolor.colorbynumber.data.popup.PopupAction

interface NoConnectionPopupSource {
    fun getPopupAction(): PopupAction
}
