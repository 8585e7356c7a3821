/*
 * Supplies RestartImageDialog.Args by getting the dialog and casting the Parcelable stored under
 * "ARGS" in its arguments. Each get() reads them again. With no arguments, requireArguments
 * throws; with no entry, the null cast throws.
 */
package app.di.restartimage

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialog

/**************************
 * ARGS
 **************************/

class RestartImageArgsProvider(
    private val module: RestartImageModule,
    private val dialogProvider: v.a.a<RestartImageDialog>
) : v.a.a<RestartImageDialog.Args> {

    override fun get(): RestartImageDialog.Args {
        return dialogProvider.get().requireArguments().getParcelable<Parcelable>("ARGS") as RestartImageDialog.Args
    }
}
