/*
 * Navigation screen that wraps a PopupAction in SomethingWentWrongDialog.Args and hands it under
 * ARGS to a SomethingWentWrongDialog. Each getFragment call creates a new dialog, Bundle and Args.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.ui.dialogs.something_wrong.SomethingWentWrongDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SomethingWentWrongScreen(private val popupAction: PopupAction) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val args = SomethingWentWrongDialog.Args(popupAction)
        val fragment: Fragment = SomethingWentWrongDialog()
        fragment.arguments = Bundle().apply { putParcelable("ARGS", args) }
        return fragment
    }
}
