/*
 * Supplies the no-hints dialog's arguments by taking a dialog from the injected provider and
 * reading the parcelable stored under "ARGS".
 */
package app.dialog.nohints

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.dialogs.no_more_hints.NoMoreHintsDialog
import javax.inject.Provider

class NoHintsArgsProvider(
    val holder: NoHintsModule,
    val dialogProvider: Provider<NoMoreHintsDialog>,
) : Provider<NoMoreHintsDialog.Args> {

    override fun get(): NoMoreHintsDialog.Args {
        // requireArguments throws when no bundle is set, and a missing or differently typed ARGS
        // entry fails at the cast.
        return dialogProvider.get().requireArguments().getParcelable<Parcelable>("ARGS") as NoMoreHintsDialog.Args
    }
}
