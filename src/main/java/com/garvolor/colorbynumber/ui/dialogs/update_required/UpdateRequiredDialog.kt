/*
 * Shows an alert asking the user to update the app, with one button that opens the market listing
 * for this app's package and one that only closes the dialog. The screen host comes from a view
 * model that is set from outside, so that must happen before the base class asks for the host. The
 * dialog itself is built in onCreateDialog, and the cancel handling is a single shared listener.
 */
package com.garvolor.colorbynumber.ui.dialogs.update_required

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import app.ui.base.ScreenActivity
import app.core.common.ui.base.ScreenHost
import app.ui.factories.update.UpdateRequiredBase
import app.ui.factories.update.UpdateRequiredViewModelBase
import app.core.market.openMarket
import com.garvolor.colorbynumber.oilpainting.R
import kotlinx.android.parcel.Parcelize

class UpdateRequiredDialog : ScreenActivity() {

    @Parcelize
    object Args : Parcelable, UpdateRequiredBase

    /**
     * This must be set before createScreenHost runs, or reading the lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: UpdateRequiredViewModelBase

    override fun createScreenHost(): ScreenHost = viewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(R.string.update_popup_message)
        // If the activity or context is already gone (null), tapping does nothing.
        builder.setPositiveButton(R.string.update_popup_button_update_title) { _, _ ->
            activity?.packageName?.let { packageName ->
                context?.openMarket(packageName)
            }
        }
        builder.setNegativeButton(R.string.update_popup_button_cancel_title, DismissClickListener)
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroyCleanup() {}

    /**
     * A stateless singleton shared by every dialog. It dismisses the dialog that sent the click,
     * whichever button was pressed.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
