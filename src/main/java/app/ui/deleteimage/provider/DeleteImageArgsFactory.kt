/*
 * Supplies the delete-image arguments by reading the Parcelable stored under "ARGS" in the dialog
 * fragment's arguments and casting it to DeleteImageDialog.Args.
 */
package app.ui.deleteimage.provider

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.dialogs.delete_image.DeleteImageDialog

class DeleteImageArgsFactory(
    private val module: DeleteImageModule,
    private val dialogProvider: v.a.a<DeleteImageDialog>
) : v.a.a<DeleteImageArguments> {

    override fun get(): DeleteImageArguments {
        val fragment: Fragment = dialogProvider.get()
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle;
        // a missing or differently typed "ARGS" entry makes the cast below throw.
        val parcelable = fragment.requireArguments().getParcelable<Parcelable>("ARGS")
        return parcelable as DeleteImageDialog.Args
    }

}
