/*
 * Builds a non-cancelable alert explaining the need for media permission, with buttons picked by
 * the ButtonSet read from the view model. APP_SETTINGS pairs cancel and settings buttons with the
 * settings wording of the message, and OK_CANCEL pairs ok and cancel with the plain wording. Each
 * button gets a PermissionDialogClickListener that holds a distinct code from 0 to 3 and this
 * dialog.
 */
package com.garvolor.colorbynumber.ui.dialogs.permission

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import app.ui.base.ScreenActivity
import app.ui.dialogs.permission.PermissionActions
import app.ui.dialogs.permission.PermissionHost
import com.garvolor.colorbynumber.oilpainting.R
import kotlinx.android.parcel.Parcelize

class PermissionDialog : ScreenActivity() {

    override lateinit var viewModel: PermissionActions

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // optionDialog must hold a value before the dialog is created, or the !! operator throws a
        // NullPointerException.
        val buttonSet = viewModel.optionDialog.value!!

        val builder = AlertDialog.Builder(requireActivity())
        when (buttonSet) {
            PermissionHost.ButtonSet.APP_SETTINGS -> {

                builder.run {
                    setNegativeButton(
                        android.R.string.cancel,
                        PermissionDialogClickListener(2, this@PermissionDialog)
                    )
                    setNeutralButton(
                        R.string.settings_title,
                        PermissionDialogClickListener(3, this@PermissionDialog)
                    )
                }
            }
            PermissionHost.ButtonSet.OK_CANCEL -> {
                builder.run {
                    setPositiveButton(
                        android.R.string.ok,
                        PermissionDialogClickListener(0, this@PermissionDialog)
                    )
                    setNegativeButton(
                        android.R.string.cancel,
                        PermissionDialogClickListener(1, this@PermissionDialog)
                    )
                }
            }
        }

        // This when is an expression, so the compiler demands a branch for every ButtonSet value;
        // adding a value means covering it here and in the button setup above.
        val messageId = when (buttonSet) {
            PermissionHost.ButtonSet.APP_SETTINGS -> R.string.view_completed_perm_media_rationale_message_settings
            PermissionHost.ButtonSet.OK_CANCEL -> R.string.view_completed_perm_media_rationale_message
        }

        builder.setMessage(messageId)

        // Neither back nor a touch outside closes the dialog, so the user has to leave it through
        // one of its buttons.
        return builder.create().apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Parcelable, so the chosen ButtonSet can travel in a Bundle; it exposes that set through
     * PermissionHost's options.
     */
    @Parcelize
    data class Args(override val options: PermissionHost.ButtonSet) : Parcelable, PermissionHost
}
