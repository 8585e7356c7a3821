/*
 * Shows a yes/no confirmation: the yes button calls confirm on the injected viewModel, and the no
 * button only dismisses the dialog. The same viewModel is also returned as the screen host, so it
 * must be injected before either path runs.
 */
package app.di.provider.misc

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.ui.base.Restorable
import app.ui.base.ScreenActivity
import com.garvolor.colorbynumber.oilpainting.R
import s.c.k.h

class DiscolorAllDialog : ScreenActivity() {

    /**
     * Reading this lateinit before injection throws UninitializedPropertyAccessException, both
     * from createScreenHost and from the confirm click.
     */
    internal lateinit var viewModel: DiscolorAllContract

    override fun createScreenHost(): Restorable = viewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroyCleanup() {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = h.a(requireActivity())

        // Title is written straight into the builder's params
        builder.a.f = getString(R.string.settings_alert_confirm_delete_completed_title)

        // Yes gets a fresh inner listener because it needs this dialog's viewModel; no reuses one
        // stateless object.
        builder.d(android.R.string.yes, ConfirmClickListener())
        builder.c(android.R.string.no, CancelClickListener)

        return builder.a()
    }

    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    private inner class ConfirmClickListener : DialogInterface.OnClickListener {
        /**
         * Makes no dismiss call of its own, unlike the cancel listener.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            viewModel.confirm()
        }
    }
}
