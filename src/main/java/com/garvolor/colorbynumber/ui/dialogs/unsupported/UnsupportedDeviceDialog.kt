/*
 * Shows a single-button alert saying the device is not supported, and OK dismisses it. The
 * injected view model serves as the base class's dialog helper. The dialog is built entirely by
 * the AlertDialog builder, so this fragment holds no cached views and clearing them does nothing.
 */
package com.garvolor.colorbynumber.ui.dialogs.unsupported

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.core.main.ui.base.BaseViewModel
import app.core.main.ui.dialogs.unsupported.UnsupportedDeviceViewModel
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseDialogFragment
import javax.inject.Inject

class UnsupportedDeviceDialog : BaseDialogFragment() {
    @Inject
    lateinit var viewModel: UnsupportedDeviceViewModel

    override val dialogHelper: BaseViewModel
        get() = viewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setMessage(R.string.device_is_not_supported)
            .setPositiveButton(android.R.string.ok, DismissClickListener)
            .create()
    }

    /**
     * A stateless singleton, so one listener instance serves every dialog built here; it dismisses
     * whichever dialog it is handed.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {

    }
}
