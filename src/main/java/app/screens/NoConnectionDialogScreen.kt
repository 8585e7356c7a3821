/*
 * Cicerone screen that builds a NoConnectionDialog with popupAction wrapped in its Args under
 * "ARGS". Because it is a data class, screens with equal popupAction values compare equal and
 * share a hash code.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.ui.dialogs.no_connection.NoConnectionDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

data class NoConnectionDialogScreen(val popupAction: PopupAction) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment = NoConnectionDialog()
        fragment.arguments = Bundle().apply {
            putParcelable("ARGS", NoConnectionDialog.Args(popupAction))
        }
        return fragment
    }
}
