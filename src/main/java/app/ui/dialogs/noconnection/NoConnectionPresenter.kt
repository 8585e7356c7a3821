/*
 * Restorable contract for the no-connection dialog's back-press and retry actions.
 */
package app.ui.dialogs.noconnection

import app.ui.base.Restorable

interface NoConnectionPresenter : Restorable {
    fun onBackPressed()
    fun onRetry()
}
