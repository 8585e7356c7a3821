/*
 * Supplies the update-required arguments by reading the Parcelable stored under "ARGS" in a
 * freshly provided dialog's arguments.
 */
package app.ui.factories.update

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.dialogs.update_required.UpdateRequiredDialog
import javax.inject.Provider

class UpdateRequiredArgsProvider(
    private val dialogProvider: Provider<UpdateRequiredDialog>
) : Provider<UpdateRequiredDialog.Args> {

    /**
     * A missing or differently typed value makes the cast throw.
     */
    override fun get(): UpdateRequiredDialog.Args =
        dialogProvider.get().requireArguments().getParcelable<Parcelable>("ARGS") as UpdateRequiredDialog.Args
}
