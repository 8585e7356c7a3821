/*
 * Restorable actions of the rewarded unlock dialog: watch an ad, unlock all, or go back.
 */
package app.di.rewarded

import app.ui.base.Restorable

/**************************
 * ACTIONS
 **************************/

interface ImageUnlockRewardedActions : Restorable {

    fun onUnlockWithAd()

    fun onUnlockAll()

    fun onBackPressed()
}
