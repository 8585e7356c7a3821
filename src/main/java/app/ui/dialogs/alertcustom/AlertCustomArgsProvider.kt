/*
 * Supplies the custom alert dialog's parcelable arguments by taking a dialog from the injected
 * provider and reading the entry stored under "ARGS".
 */
package app.ui.dialogs.alertcustom

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.dialogs.alert_custom.AlertCustomDialog
import javax.inject.Provider

class AlertCustomArgsProvider(
    private val module: AlertCustomModule,
    private val provider: Provider<@JvmSuppressWildcards AlertCustomDialog>
) : Provider<@JvmSuppressWildcards AlertCustomDialog.Args> {

    override fun get(): AlertCustomDialog.Args {
        val dialog = provider.get()
        // requireArguments throws if the dialog has no bundle; a missing entry gives null, which
        // the non-null cast rejects.
        return dialog.requireArguments().getParcelable<Parcelable?>("ARGS") as AlertCustomDialog.Args
    }
}
