/*
 * Reads the Args parcelable stored under "ARGS" in the dialog's arguments. requireArguments throws
 * if none were set, and a missing key fails the cast to the non-null Args type.
 */
package app.ui.dialogs.noconnection

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.dialogs.no_connection.NoConnectionDialog
import javax.inject.Provider

class NoConnectionArgsProvider(
    private val module: NoConnectionModule,
    private val dialogProvider: Provider<NoConnectionDialog>
) : Provider<NoConnectionDialog.Args> {

    override fun get() =
        dialogProvider.get().requireArguments().getParcelable<Parcelable>("ARGS") as NoConnectionDialog.Args
}
