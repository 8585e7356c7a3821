/*
 * Builds an alert with a fixed test message and yes/no buttons, where no dismisses the dialog.
 */
package com.garvolor.colorbynumber.ui.dialogs.template

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.garvolor.colorbynumber.ui.base.BaseDialogFragment
import com.garvolor.colorbynumber.ui.base.BaseViewModel

class TemplateDialog : BaseDialogFragment() {

    /**
     * dialogHelper returns this lateinit field, so reading dialogHelper before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BaseViewModel

    override val dialogHelper: BaseViewModel
        get() = viewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity when the dialog is created.
        val builder = AlertDialog.Builder(requireActivity())

        //TODO: template dialog builder goes here

        builder.setMessage("Test message")

        builder.setPositiveButton(android.R.string.yes) { dialog, id ->

            viewModel
        }

        builder.setNegativeButton(android.R.string.no) { dialog, id ->

            dialog.dismiss()
        }
        // Create the AlertDialog object and return it
        return builder.create()
    }


}
