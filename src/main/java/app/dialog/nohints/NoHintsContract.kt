/*
 * Declares the actions the no-hints dialog forwards, plus restoration through Restorable.
 */
package app.dialog.nohints

import app.ui.base.Restorable

interface NoHintsContract : Restorable {
    fun onPremiumClicked()
    fun onWatchRewardAd()
    fun onBackPressed()
}
