/*
 * Restorable contract for the no-ads-left dialog's back-press and close actions.
 */
package app.ui.dialogs.noadsleft

import app.ui.base.Restorable

interface NoAdsLeftPresenter : Restorable {
    fun onBackPressed()
    fun close()
}
