/*
 * Extends Restorable with the back and retry actions the view model implements.
 */
package app.di.fragments.noconnection

import app.ui.base.Restorable

interface NoConnectionView: Restorable {
    fun onBackPressed()
    fun onRetry()
}
