/*
 * Shows a yes/no dialog built from the revoke-consent string resources. The yes button forwards to
 * RevokeGdprActions.onRevokeConfirmed. The no button only dismisses the dialog, through a shared
 * listener object. The same view model is handed back as this screen's Restorable host.
 */
package app.di.core

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.ui.base.Restorable
import app.ui.base.ScreenActivity
import com.garvolor.colorbynumber.oilpainting.R
import s.c.k.h

/**************************
 * DIALOG
 **************************/

class RevokeGdprDialog : ScreenActivity() {

    /**
     * Must be assigned before createScreenHost runs or the yes button is clicked, since reading an
     * unset lateinit property throws.
     */
    lateinit var viewModel: RevokeGdprActions

    override fun createScreenHost(): Restorable {
        return viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroyCleanup() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = h.a(requireActivity())
        // Title and message are written straight into the builder's alert params
        val params = builder.a
        params.d = params.a.getText(R.string.settings_item_revoke_consent)
        builder.a.f = getString(R.string.revoke_consent_alert_message)
        // The lambda reads viewModel only when the button is clicked, not while the dialog is
        // built.
        builder.d(android.R.string.yes) { _, _ -> viewModel.onRevokeConfirmed() }
        builder.c(android.R.string.no, RevokeGdprCancelListener)
        val dialog = builder.a()

        return dialog
    }

    /**
     * Keeps no state, so this one object serves as the no-button listener for every dialog.
     */
    object RevokeGdprCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
