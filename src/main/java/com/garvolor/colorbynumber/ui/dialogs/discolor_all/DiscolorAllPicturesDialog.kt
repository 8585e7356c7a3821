package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseDialogFragment
import core.paint.app.presentation.common.BaseViewModel
import core.paint.app.presentation.dialogs.discolor.DiscolorAllPicturesViewModel
import javax.inject.Inject

class DiscolorAllPicturesDialog : BaseDialogFragment() {

    @Inject lateinit var viewModel: DiscolorAllPicturesViewModel

    override val dialogHelper: BaseViewModel
        get() = viewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity() throws if the fragment is not attached.
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.settings_alert_confirm_delete_completed_title))
        // Confirm is delegated to the view model; the dialog closes itself after a button click.
        builder.setPositiveButton(android.R.string.yes) { _,  _ -> viewModel.onConfirm() }
        builder.setNegativeButton(android.R.string.no, DismissClickListener)
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stateless and shared, it keeps no reference to the fragment and only closes the dialog.
     */
    object DismissClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
