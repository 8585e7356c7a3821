/*
 * Builds a yes/no alert that asks to revoke consent. Yes calls the view model's revokeConsent, and
 * no dismisses the dialog.
 */
package com.garvolor.colorbynumber.ui.dialogs.revoke_gdpr

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseDialogFragment
import com.garvolor.colorbynumber.ui.base.BaseViewModel

class RevokeGdprDialog : BaseDialogFragment() {

    lateinit var viewModel : RevokeGdprViewModel

    /**
     * The base class gets its helper from this lateinit view model.
     */
    override val dialogHelper: BaseViewModel
        get() = viewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireActivity())

        builder.setTitle(R.string.settings_item_revoke_consent)

        builder.setMessage(getString(R.string.revoke_consent_alert_message))

        // This handler does not dismiss the dialog itself, because AlertDialog buttons close the
        // dialog after their listener runs by default.
        builder.setPositiveButton(
            android.R.string.yes,
            { dialog, id ->

                viewModel.revokeConsent()
            })

        builder.setNegativeButton(
            android.R.string.no,
            { dialog, id ->

                dialog.dismiss()
            })

        return builder.create()
    }
}
