/*
 * Supplies RestorePurchaseDialog.Args as a javax.inject.Provider by getting the dialog and casting
 * the Parcelable under "ARGS". Each get() reads the arguments again, and a dialog with no
 * arguments, or no such entry, makes this throw.
 */
package app.di.restorepurchase

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.dialogs.restore_purchase.RestorePurchaseDialog

/**************************
 * ARGS
 **************************/

class RestorePurchaseArgsProvider(
    private val module: RestorePurchaseModule,
    private val dialogProvider: javax.inject.Provider<RestorePurchaseDialog>
) : javax.inject.Provider<RestorePurchaseDialog.Args> {

    override fun get(): RestorePurchaseDialog.Args {
        return dialogProvider.get().requireArguments().getParcelable<Parcelable>("ARGS") as RestorePurchaseDialog.Args
    }
}
