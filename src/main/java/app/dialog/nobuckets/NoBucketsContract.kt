/*
 * Declares the actions the no-buckets dialog forwards, plus restoration through Restorable.
 */
package app.dialog.nobuckets

import app.ui.base.Restorable

interface NoBucketsContract : Restorable {
    fun onPremiumClicked()
    fun onWatchRewardAd()
    fun onBackPressed()
}
