/*
 * Supplies the info popup arguments by casting the Parcelable stored under "ARGS" in the dialog
 * fragment's arguments to InfoSystemPopupDialog.Args.
 */
package app.ui.dialogs.info_system_popup

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.dialogs.info_system_popup.InfoSystemPopupDialog

class InfoSystemPopupArgsFactory(
    private val module: InfoSystemPopupModule,
    private val dialogProvider: v.a.a<InfoSystemPopupDialog>
) : v.a.a<InfoSystemPopupArguments> {

    override fun get(): InfoSystemPopupArguments {
        val fragment: Fragment = dialogProvider.get()
        // Throws if the arguments bundle is absent, and the cast below fails if the entry is
        // missing or has another type.
        val parcelable = fragment.requireArguments().getParcelable<Parcelable>("ARGS")
        return parcelable as InfoSystemPopupDialog.Args
    }

}
