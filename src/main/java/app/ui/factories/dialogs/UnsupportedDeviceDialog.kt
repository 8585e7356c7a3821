/*
 * Shows a one-button alert telling the user the device is not supported; pressing OK only
 * dismisses it through the shared listener.
 */
package app.ui.factories.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.ui.base.ScreenActivity
import com.garvolor.colorbynumber.oilpainting.R
import javax.inject.Inject

class UnsupportedDeviceDialog : ScreenActivity<UnsupportedDeviceBase>() {

    /**
     * Set by injection before use; reading it earlier makes lateinit access throw.
     */
    @Inject
    override lateinit var viewModel: UnsupportedDeviceBase

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity()).apply {
            setMessage(R.string.device_is_not_supported)
            setPositiveButton(android.R.string.ok, DismissClickListener)
        }.create()
    }
}
