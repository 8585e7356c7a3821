/*
 * View model for the restore-purchase contract: it exposes the scope that ScopeProvider requires,
 * created once at construction, and performRestore does nothing.
 */
package app.di.restorepurchase

import android.support.v4.media.session.MediaSessionCompat
import app.ui.base.InitOnceViewModel

/**************************
 * VIEW MODEL
 **************************/

class RestorePurchaseViewModel(
    interactor: RestorePurchaseInteractor,
    private val arguments: RestorePurchaseListener
) : InitOnceViewModel(), RestorePurchaseContract {

    override val scope = MediaSessionCompat.c0(this)

    override fun performRestore(restored : Boolean) {}

}
