/*
 * Supplies the alert dialog's parcelable arguments on demand by taking a dialog from the injected
 * provider and reading its "ARGS" entry.
 */
package app.ui.dialogs.alert

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.dialogs.alert.AlertDialog
import javax.inject.Provider

class AlertArgsProvider(
    private val module: AlertModule,
    private val dialogProvider: Provider<@JvmSuppressWildcards AlertDialog>
) : Provider<@JvmSuppressWildcards AlertDialog.Args> {

    override fun get(): AlertDialog.Args {
        val dialog = dialogProvider.get()
        // A missing bundle or entry gives null, which the cast to non-null Args rejects with an
        // exception.
        return dialog.arguments?.getParcelable<Parcelable?>("ARGS") as AlertDialog.Args
    }
}
